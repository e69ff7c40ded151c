/*
 * Checks that getDefaultAsset returns the URL of the entry under AssetFieldHelper.PRIMARY whatever
 * other keys exist, and null when that key is missing or the map is null. AssetMapping has one
 * abstract method, so lambdas serve as mappings.
 */
package io.lanrara.asset.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.lanrara.common.jpa.domain.template.AssetMapping;

import java.util.Map;

import org.junit.jupiter.api.Test;

class AssetFieldHelperTest {

    @Test
    void defaultAssetIsThePrimaryEntrysUrl() {
        AssetMapping primary = () -> "/asset/primary.png";
        AssetMapping other = () -> "/asset/other.png";
        assertEquals("/asset/primary.png", AssetFieldHelper.getDefaultAsset(Map.of("OTHER", other, AssetFieldHelper.PRIMARY, primary)));
        assertNull(AssetFieldHelper.getDefaultAsset(Map.of("OTHER", other)));
        assertNull(AssetFieldHelper.getDefaultAsset(null));
    }
}
