// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.jpa.domain.template;

public interface AssetMapping {
    String getAssetUrl();
}
