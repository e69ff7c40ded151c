/*
 * Resolves the default asset URL of an entity from its asset mappings, using the entry stored
 * under the PRIMARY key.
 */
package io.lanrara.asset.service;

import io.lanrara.common.jpa.domain.template.AssetMapping;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class AssetFieldHelper {

    public static final String PRIMARY = "PRIMARY";


    public static String getDefaultAsset(Map<String, ? extends AssetMapping> assetXrefs) {
        // An empty or null map, or a missing or null PRIMARY entry, yields null.
        if (MapUtils.isNotEmpty(assetXrefs) && assetXrefs.get(PRIMARY) != null) {
            return assetXrefs.get(PRIMARY).getAssetUrl();
        }

        return null;
    }
}
