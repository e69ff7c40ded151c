/*
 * Wraps a resource name and an optional input stream as a Thymeleaf ITemplateResource. Both exists
 * and reader depend on whether the stream is null, and relative locations are not resolved.
 */
package io.lanrara.asset.template.resolver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.thymeleaf.templateresource.ITemplateResource;

// NOTE Thymeleaf Template 엔진에서 사용하는 ITemplateResource Interface 구현체
@Data
@AllArgsConstructor
public class TemplateResource implements ITemplateResource {
    @Override
    public String getDescription() {
        return "RCM_TEMPLATE";
    }

    @Override
    public String getBaseName() {
        return resourceName;
    }

    @Override
    public boolean exists() {
        // A template counts as found only when a stream was supplied.
        return inputStream != null;
    }

    @Override
    public Reader reader() throws IOException {
        // InputStreamReader without a charset decodes with the platform default charset, not with
        // the configured encoding property.
        return inputStream == null ?
                null : new BufferedReader(new InputStreamReader(inputStream));
    }

    @Override
    public ITemplateResource relative(final String relativeLocation) {
        // Relative locations are not resolved, so null is returned for any input.
        return null;
    }

    protected String resourceName;
    protected InputStream inputStream;
}
