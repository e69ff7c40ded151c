package io.lanrara.asset.configuration;

import org.hibernate.search.backend.lucene.analysis.LuceneAnalysisConfigurationContext;
import org.hibernate.search.backend.lucene.analysis.LuceneAnalysisConfigurer;

/**
 * Hibernate Search 의 Lucene 인덱스에서 키워드 필드를 대소문자 구분 없이 비교하기 위한 normalizer 정의 (DB 의 collation 과 같은 결과).
 */
public class AssetLuceneAnalysisConfigurer implements LuceneAnalysisConfigurer {
    public static final String LOWERCASE = "lowercase";

    @Override
    public void configure(LuceneAnalysisConfigurationContext context) {
        // The built-in lowercase token filter. For example, "Main/Page.html" and "main/page.html"
        // index as the same keyword.
        context.normalizer(LOWERCASE).custom().tokenFilter("lowercase");
    }
}
