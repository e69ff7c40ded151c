/*
 * Serves as the in-process AssetClientService by passing each call straight to the asset manage
 * and search services and returning only the body of their responses. The single-file upload and
 * the id and URL lookups need a tenant, and they read the tenant alias from the current web
 * request context, so they must run inside a web request. The File upload first turns the file
 * into a MultipartFile and then reuses the multipart path.
 */
package io.lanrara.asset.service;

import io.lanrara.asset.data.AssetDTO;
import io.lanrara.asset.data.AssetModifyForm;
import io.lanrara.asset.data.AssetSearchForm;
import io.lanrara.asset.data.AssetUploadForm;
import io.lanrara.asset.data.AssetUploadResult;
import io.lanrara.asset.data.RemoveAssetDTO;
import io.lanrara.common.tenant.TenantHelper;
import io.lanrara.common.util.FileUtil;
import io.lanrara.common.web.response.ResponseListWrapper;
import io.lanrara.common.web.response.ResponseWrapper;
import io.lanrara.endpoint.asset.AssetClientService;

import java.io.File;
import java.io.IOException;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("rcmAssetClientService")
public class AssetDirectService implements AssetClientService {

    /**
     * Filled from platform.config.asset.view.domain, with a built-in local default when that
     * property is not set.
     */
    @Value("${platform.config.asset.view.domain:http://localhost:8000}")
    private String assetViewDomain;

    @Resource(name = "rcmAssetManageService")
    private AssetManageService assetManageService;

    @Resource(name = "rcmAssetSearchService")
    protected AssetSearchService assetSearchService;


    public String getAssetViewDomain() {
        return assetViewDomain;
    }


    public AssetUploadResult assetUpload(AssetUploadForm assetUploadForm) {
        return assetManageService.uploadAsset(assetUploadForm);
    }

    @Override
    public String assetUploadSingle(MultipartFile file, boolean returnId) {
        return assetManageService.uploadSingleFile(file, TenantHelper.getTenantAliasFromWebRequestContext(), returnId);
    }

    @Override
    public String assetUploadSingle(File file, boolean returnId) {
        // Conversion failures do not reach the caller: an IOException is printed and the method
        // returns an empty string instead of a result.
        try {
            MultipartFile multipartFile = FileUtil.getMultipartFileFromFile(file);
            return assetUploadSingle(multipartFile, returnId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public ResponseListWrapper<AssetDTO, AssetSearchForm> searchAsset(AssetSearchForm searchForm) {
        // The search body is cast, unchecked, to a list wrapper of AssetDTO keyed by the search
        // form type.
        return (ResponseListWrapper<AssetDTO, AssetSearchForm>) assetSearchService.getAssetSearchResult(searchForm).getBody();
    }

    public ResponseWrapper<AssetDTO> modifyAsset(AssetModifyForm form) {
        return assetManageService.modifyAsset(form).getBody();
    }

    public ResponseWrapper<AssetDTO> getAsset(String id) {
        return assetSearchService.getAsset(TenantHelper.getTenantAliasFromWebRequestContext(), id).getBody();
    }

    public ResponseWrapper<AssetDTO> getAssetByAssetUrl(String url) {
        return assetSearchService.getAssetByUrl(TenantHelper.getTenantAliasFromWebRequestContext(), url).getBody();
    }

    public ResponseWrapper<Boolean> removeAssets(String... assetIds) {
        // The given ids are wrapped in a RemoveAssetDTO, and the manage service decides the
        // Boolean outcome.
        return assetManageService.deleteAssets(new RemoveAssetDTO().withIds(assetIds)).getBody();
    }
}
