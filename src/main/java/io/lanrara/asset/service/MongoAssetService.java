/*
 * Keeps assets and their resize settings through the mongo AssetDao. It is the default provider,
 * created whenever platform.config.provider.mongo is true or unset. Lookups by tenant and URL, by
 * tenant and id, and of a tenant's resize map go through Spring caches with Mongo-specific names,
 * plus the asset-view cache name also used by the relational service. Writes run in transactions
 * of assetMongoTransactionManager and evict the matching cache entries, while paged searches go
 * straight to the repository.
 */
package io.lanrara.asset.service;

import com.querydsl.core.types.Predicate;

import io.lanrara.asset.dao.mongo.AssetDao;
import io.lanrara.asset.data.AssetDTO;
import io.lanrara.asset.data.AssetSearchForm;
import io.lanrara.asset.domain.mongo.Asset;
import io.lanrara.asset.domain.mongo.AssetResize;
import io.lanrara.asset.domain.mongo.QAsset;
import io.lanrara.common.search.data.QueryDslSearchContext;
import io.lanrara.common.util.data.AuditDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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

@ConditionalOnExpression("${platform.config.provider.mongo:true}") /* default: true */
@Service("rcmMongoAssetService")
@CacheConfig(cacheNames = "asset-mongo-entity", cacheManager = "rcmAssetRedisCacheManager")
public class MongoAssetService {
    private static final Logger log = LoggerFactory.getLogger(MongoAssetService.class);

    /**
     * Protected so that subclasses can reach the asset and resize repositories directly.
     */
    protected final AssetDao assetDao;

    public MongoAssetService(final AssetDao assetDao) {
        this.assetDao = assetDao;
    }

    /**
     * Stores the result under the tenant and URL key in both caches. No unless condition is set,
     * so whether a null result is stored depends on the cache manager's configuration.
     */
    @Cacheable(key = "{#tenantAlias, #url}", cacheNames = {"asset-url-mongo-entity", "asset-view"})
    public Asset findAssetByUrl(String tenantAlias, String url) {
        return assetDao.getRepository().findAssetByTenantAliasAndUrl(tenantAlias, url);
    }

    /**
     * Uses the class default cache asset-mongo-entity, keyed by tenant and id.
     */
    @Cacheable(key = "{#tenantAlias, #id}")
    public Asset getById(String tenantAlias, String id) {
        return assetDao.getRepository().findAssetByTenantAliasAndId(tenantAlias, id);
    }

    /**
     * Evicts the id-keyed and URL-keyed entries, in the entity caches and in asset-view, so
     * neither lookup path keeps returning the old document.
     */
    @Transactional("assetMongoTransactionManager")
    @Caching(evict = {
            @CacheEvict(cacheNames = {"asset-mongo-entity", "asset-view"}, key = "{#asset.tenantAlias, #asset.id}"),
            @CacheEvict(cacheNames = {"asset-url-mongo-entity", "asset-view"}, key = "{#asset.tenantAlias, #asset.url}")
    })
    public Asset save(Asset asset) {
        return assetDao.getRepository().save(asset);
    }

    /**
     * Uses the same eviction set as save. A failed delete is printed and reported as false, and it
     * still evicts because no exception escapes.
     */
    @Transactional("assetMongoTransactionManager")
    @Caching(evict = {
            @CacheEvict(cacheNames = {"asset-mongo-entity", "asset-view"}, key = "{#asset.tenantAlias, #asset.id}"),
            @CacheEvict(cacheNames = {"asset-url-mongo-entity", "asset-view"}, key = "{#asset.tenantAlias, #asset.url}")})
    public boolean delete(Asset asset) {
        try {
            assetDao.getRepository().delete(asset);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the tenant's resizes as a map keyed by parameter, holding fresh property copies of
     * the stored objects. When nothing is stored it returns null, which the unless condition
     * leaves uncached.
     */
    @Cacheable(cacheNames = "asset-mongo-resize", key = "{#tenantAlias}", unless = "#result == null")
    public Map<String, AssetResize> getAssetResizes(String tenantAlias) {
        List<AssetResize> resizes = assetDao.getResizeRepository().getAllByTenantAlias(tenantAlias);
        Map<String, AssetResize> assetResizeMap = new HashMap<>();
        if (CollectionUtils.isEmpty(resizes)) {
            return null;
        }
        for (AssetResize resize : resizes) {
            AssetResize copied = new AssetResize();
            BeanUtils.copyProperties(resize, copied);
            // A duplicate parameter overwrites the earlier entry, leaving the last resize in
            // repository order.
            assetResizeMap.put(resize.getParameter(), copied);
        }
        return assetResizeMap;
    }

    /**
     * Any saved resize evicts its tenant's entire cached map, which the next getAssetResizes call
     * rebuilds.
     */
    @Transactional("assetMongoTransactionManager")
    @CacheEvict(cacheNames = "asset-mongo-resize", key = "{#resize.tenantAlias}")
    public AssetResize save(AssetResize resize) {
        return assetDao.getResizeRepository().save(resize);
    }

    /**
     * Errors are swallowed and reported only as false.
     */
    @Transactional("assetMongoTransactionManager")
    @CacheEvict(cacheNames = "asset-mongo-resize", key = "{#resize.tenantAlias}")
    public boolean delete(AssetResize resize) {
        try {
            assetDao.getResizeRepository().delete(resize);
            return true;
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    @Transactional("assetMongoTransactionManager")
    public boolean deleteAssets(List<Asset> assets) {
        // Null or empty input returns false before the repository is called. Bulk deletes evict no
        // cache entries, and a repository failure is printed and returns false.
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

    public Page<Asset> getAssets(AssetSearchForm searchForm) {

        // The context turns the form and the listed field names into an optional predicate plus
        // paging. Without a predicate, every asset is paged.
        QueryDslSearchContext context = new QueryDslSearchContext(QAsset.asset, Asset.class, searchForm,
                "url", "name", "serviceName", "assetType", "serviceId", "mimeType", "fileExtension");
        Predicate predicate = context.getSearchPredicate();
        Pageable pageable = context.getPageable();

        if (predicate == null) {
            return assetDao.getRepository().findAll(pageable);
        } else {
            return assetDao.getRepository().findAll(predicate, pageable);
        }
    }

    /**
     * Maps the document to an AssetDTO, taking url from getAssetUrl and building the audit data
     * from the document itself.
     */
    public static AssetDTO buildAssetDTO(Asset asset) {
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
