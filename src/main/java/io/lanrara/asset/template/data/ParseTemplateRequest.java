/*
 * Serializable request carrying a tenant alias and template path.
 */
package io.lanrara.asset.template.data;

import lombok.Data;

import java.io.Serializable;

@Data
public class ParseTemplateRequest implements Serializable {
	protected final String tenantAlias;
	protected final String templatePath;
}
