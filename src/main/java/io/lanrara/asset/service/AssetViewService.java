/*
 * Declares one operation that writes an asset to an HTTP response for a given servlet request.
 */
package io.lanrara.asset.service;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

public interface AssetViewService {

    void renderAsset(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
