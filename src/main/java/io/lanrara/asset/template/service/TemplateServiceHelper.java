/*
 * Exposes the duplicate check as a static call. The TemplateService bean is fetched from the
 * application context on first use and then kept in a static field for later calls.
 */
package io.lanrara.asset.template.service;

import io.lanrara.asset.template.data.CheckDuplicateForm;
import io.lanrara.common.configuration.ApplicationContextHolder;

public class TemplateServiceHelper {

    private static TemplateService templateService;

    protected static TemplateService getTemplateService() {
        if (templateService == null) {
            templateService = ApplicationContextHolder.getBean(TemplateService.class);
        }
        return templateService;
    }

    public static boolean checkDuplicates(CheckDuplicateForm form) {
        return getTemplateService().checkDuplicates(form);
    }
}
