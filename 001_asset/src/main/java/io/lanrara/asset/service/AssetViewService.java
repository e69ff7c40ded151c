package io.lanrara.asset.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface AssetViewService {

    void renderAsset(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
