/*
 * Stores and queries assets and their resize settings through a relational repository, and is
 * created only when platform.config.provider.mongo is false, because that property defaults to
 * true. Spring caches sit in front of three lookups: single assets by tenant and id, assets by
 * tenant and URL, and each tenant's resize map. Each single save or delete evicts the entries
 * those lookups would have filled, so the next read goes back to the repository. Paged searches
 * are built from a QueryDSL predicate and are not cached.
 */
package io.lanrara.asset.service;

import com.querydsl.core.types.Predicate;

import io.lanrara.asset.dao.AssetDao;
import io.lanrara.asset.data.AssetDTO;
import io.lanrara.asset.data.AssetSearchForm;
import io.lanrara.asset.domain.Asset;
import io.lanrara.asset.domain.AssetResize;
import io.lanrara.asset.domain.QAsset;
import io.lanrara.common.search.data.QueryDslSearchContext;
import io.lanrara.common.util.data.AuditDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Asset를 일반 DB 방식 (Mysql, ORACLE)으로 관리하는 service
 */
@ConditionalOnExpression("!${platform.config.provider.mongo:true}") /* default : mongo */
@CacheConfig(cacheNames = "asset-entity", cacheManager = "rcmAssetRedisCacheManager")
@Service("rcmJpaAssetService")
public class JpaAssetService {

    private final AssetDao assetDao;

    public JpaAssetService(final AssetDao assetDao) {
        this.assetDao = assetDao;
    }

    @Transactional
    @Caching(evict = {
            @CacheEvict(cacheNames = {"asset-entity", "asset-view"}, key = "{#asset.tenantAlias, #asset.id}"),
            @CacheEvict(cacheNames = {"asset-url-entity", "asset-view"}, key = "{#asset.tenantAlias, #asset.url}")
    })
    public Asset save(Asset asset) {
        // Both the id key and the URL key are evicted, in asset-view as well, because
        // findAssetByUrl fills asset-view under the tenant and URL key.
        return assetDao.getRepository().save(asset);
    }

    @Cacheable(key = "{#tenantAlias, #id}", unless = "#result == null")
    public Asset getById(String tenantAlias, String id) {
        // Null results are not cached, so each call for a missing asset queries the repository
        // again.
        return assetDao.getRepository().findByTenantAliasAndId(tenantAlias, id);
    }

    @Transactional
    @Caching(evict = {
            @CacheEvict(cacheNames = "asset-entity", key = "{#asset.tenantAlias, #asset.id}"),
            @CacheEvict(cacheNames = {"asset-url-entity", "asset-view"}, key = "{#asset.tenantAlias, #asset.url}")})
    public boolean delete(Asset asset) {
        // A repository failure is printed and turned into false. Because no exception leaves the
        // method, the cache eviction still runs after it.
        try {
            assetDao.getRepository().delete(asset);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Transactional
    public boolean deleteAssets(List<Asset> assets) {
        // A null or empty list returns false without calling the repository, and this bulk path
        // evicts no cache entries.
        if (CollectionUtils.isEmpty(assets)) {
            return false;
        }
        try {
            assetDao.getRepository().deleteAll(assets);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Cacheable(key = "{#tenantAlias, #url}", cacheNames = {"asset-url-entity", "asset-view"}, unless = "#result == null")
    public Asset findAssetByUrl(String tenantAlias, String url) {
        // A non-null result is cached in both asset-url-entity and asset-view under the tenant and
        // URL key.
        return assetDao.getRepository().findAssetByTenantAliasAndUrl(tenantAlias, url);
    }

    public Page<Asset> getAssets(AssetSearchForm searchForm) {
        // The context is built from the form, the QAsset root and the field names listed here, and
        // it supplies both the predicate and the page request.
        QueryDslSearchContext context = new QueryDslSearchContext(QAsset.asset, Asset.class, searchForm,
                "url", "name", "serviceName", "assetType", "serviceId", "mimeType", "fileExtension");
        Predicate predicate = context.getSearchPredicate();
        Pageable pageable = context.getPageable();

        // With no predicate, the repository is paged without any filter.
        if (predicate == null) {
            return assetDao.getRepository().findAll(pageable);
        } else {
            return assetDao.getRepository().findAll(predicate, pageable);
        }
    }

    //////////////////// Asset Resize
    @Transactional
    @CacheEvict(cacheNames = "asset-resize", key = "{#resize.tenantAlias}")
    public AssetResize save(AssetResize resize) {
        // Resizes are cached as one map per tenant, so any change evicts that tenant's whole map.
        return assetDao.getResizeRepository().save(resize);
    }

    @Transactional
    @CacheEvict(cacheNames = "asset-resize", key = "{#resize.tenantAlias}")
    public boolean delete(AssetResize resize) {
        // Failures are discarded and reported only as false, and the tenant's map is still evicted
        // because the method returns normally.
        try {
            assetDao.getResizeRepository().delete(resize);
            return true;
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    @Cacheable(cacheNames = "asset-resize", key = "{#tenantAlias}", unless = "#result == null")
    public Map<String, AssetResize> getAssetResizes(String tenantAlias) {
        List<AssetResize> resizes = assetDao.getResizeRepository().getAllByTenantAlias(tenantAlias);
        Map<String, AssetResize> assetResizeMap = new HashMap<>();
        // An empty result returns null, so the unless condition keeps it out of the cache and the
        // next call queries again.
        if (CollectionUtils.isEmpty(resizes)) {
            return null;
        }
        for (AssetResize resize : resizes) {
            // Each map value is a property copy of the repository object, keyed by its parameter.
            // If two resizes share a parameter, the later one in list order wins.
            AssetResize copied = new AssetResize();
            BeanUtils.copyProperties(resize, copied);
            assetResizeMap.put(resize.getParameter(), copied);
        }
        return assetResizeMap;
    }

    public static AssetDTO buildAssetDTO(Asset asset) {
        // Copies the entity into a DTO field by field. The DTO url comes from getAssetUrl, and the
        // audit part is built from the whole entity.
        AssetDTO dto = AssetDTO.builder()
                .id(asset.getId())
                .tenantAlias(asset.getTenantAlias())
                .url(asset.getAssetUrl())
                .fileExtension(asset.getFileExtension())
                .fileSize(asset.getFileSize())
                .height(asset.getHeight())
                .width(asset.getWidth()).mimeType(asset.getMimeType())
                .name(asset.getName())
                .description(asset.getDescription())
                .altText(asset.getAltText())
                .serviceId(asset.getServiceId())
                .serviceName(asset.getServiceName())
                .assetType(asset.getAssetType())
                .tags(asset.getTags())
                .properties(asset.getProperties())
                .audit(AuditDTO.create(asset))
                .build();
        return dto;
    }
}
