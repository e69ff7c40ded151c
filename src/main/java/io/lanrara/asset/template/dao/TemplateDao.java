/*
 * Repository bean named "rcmTemplateDao" that only holds the constructor-injected
 * TemplateRepository and hands it out.
 */
package io.lanrara.asset.template.dao;

import org.springframework.stereotype.Repository;

@Repository("rcmTemplateDao")
public class TemplateDao {

    public TemplateDao(TemplateRepository templateRepository) {
        this.templateRepository = templateRepository;
    }

    public TemplateRepository getTemplateRepository() {
        return templateRepository;
    }

    private final TemplateRepository templateRepository;
}
