/*
 * Drives the template HTTP routes end to end through MockMvc and checks the JSON bodies. It covers
 * create, read, update, delete, the duplicate check, paged search through both search providers,
 * rendering, and Redis caching of resolved entities. Helpers build a JSON request from a map,
 * create a template and return its id, and assert an error's status and type. Results are read
 * from $.data, or for search from $.list and its totals, and errors from $.error.type.
 */
package io.lanrara.asset.template.controller;

import static org.hamcrest.Matchers.nullValue;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The template routes against the MariaDB and Redis on localhost; each test uses its own tenant.
 */
@SpringBootTest
@AutoConfigureMockMvc
class TemplateControllerTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    ObjectMapper objectMapper;
    @Autowired
    CacheManager rcmAssetRedisCacheManager;

    /**
     * JUnit Jupiter makes a new instance for each test method by default, so every test gets a
     * fresh random tenant with no templates, and rows left by earlier runs cannot collide.
     */
    final String tenant = "test-" + UUID.randomUUID();

    /**
     * Every body, even a plain map, is serialized with the application's ObjectMapper and sent as
     * JSON.
     */
    ResultActions call(MockHttpServletRequestBuilder request, Object body) throws Exception {
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body)));
    }

    Map<String, Object> form(String tenantAlias, String path, String sourceCode) {
        // Map.of gives an immutable map, so it is copied into a HashMap that tests can change,
        // e.g. to blank or remove the name. The name is derived from the path, e.g. "name
        // page/main.html".
        Map<String, Object> form = new HashMap<>(Map.of("tenantAlias", tenantAlias, "name", "name " + path, "templatePath", path, "sourceCode", sourceCode));
        form.put("attributes", Map.of("layout", "main"));
        return form;
    }

    long create(String tenantAlias, String path, String sourceCode) throws Exception {
        String body = call(post("/template"), form(tenantAlias, path, sourceCode)).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        // Reads data.id through a JSON pointer; if the node is missing, asLong gives 0.
        return objectMapper.readTree(body).at("/data/id").asLong();
    }

    void expectError(ResultActions actions, int status, String type) throws Exception {
        // The status is asserted before the body, so a wrong status fails first; the type is a
        // string such as "DUPLICATED".
        actions.andExpect(status().is(status)).andExpect(jsonPath("$.error.type").value(type));
    }

    @Test
    void createAndRead() throws Exception {
        // 300 lines of non-ASCII markup check that long multi-byte source comes back unchanged.
        String source = "<div>한국어 템플릿</div>\n".repeat(300);
        call(post("/template"), form(tenant, "page/main.html", source)).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.id").isNumber())
                .andExpect(jsonPath("$.data.sourceCode").value(source))
                .andExpect(jsonPath("$.data.audit.createdDate").isNotEmpty());
        long id = create(tenant, "page/other.html", "<p>other</p>");
        mvc.perform(get("/template/" + id)).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.tenantAlias").value(tenant))
                .andExpect(jsonPath("$.data.sourceCode").value("<p>other</p>"))
                .andExpect(jsonPath("$.data.attributes.layout").value("main"));
    }

    @Test
    void createRejectsDuplicatesAndMissingFields() throws Exception {
        // The first create must succeed, so the second one, with the same tenant and path, fails
        // as DUPLICATED.
        create(tenant, "page/main.html", "<p>x</p>");
        expectError(call(post("/template"), form(tenant, "page/main.html", "<p>y</p>")), 400, "DUPLICATED");
        // Each following request breaks exactly one required field, so the error names that field;
        // a space-only alias counts as blank.
        expectError(call(post("/template"), form(" ", "page/new.html", "<p>y</p>")), 400, "TENANT_ALIAS_REQUIRED");
        expectError(call(post("/template"), form(tenant, "", "<p>y</p>")), 400, "TEMPLATE_PATH_REQUIRED");
        Map<String, Object> noName = form(tenant, "page/new.html", "<p>y</p>");
        noName.put("name", " ");
        expectError(call(post("/template"), noName), 400, "NAME_REQUIRED");
        expectError(call(post("/template"), form(tenant, "page/new.html", "")), 400, "SOURCE_CODE_REQUIRED");
        // Long.MAX_VALUE serves as an id that no created template should have.
        expectError(mvc.perform(get("/template/" + Long.MAX_VALUE)), 404, "TEMPLATE_NOT_FOUND");
    }

    @Test
    void update() throws Exception {
        long id = create(tenant, "page/main.html", "<p>old</p>");
        // A successful PUT answers true in data. It keeps the template's own path, and that must
        // not count as a duplicate of itself.
        call(put("/template/" + id), form(tenant, "page/main.html", "<p>new</p>")).andExpect(jsonPath("$.data").value(true));
        mvc.perform(get("/template/" + id)).andExpect(jsonPath("$.data.sourceCode").value("<p>new</p>"))
                .andExpect(jsonPath("$.data.name").value("name page/main.html"));
        expectError(call(put("/template/" + Long.MAX_VALUE), form(tenant, "page/main.html", "<p>x</p>")), 404, "TEMPLATE_NOT_FOUND");
        Map<String, Object> noName = form(tenant, "page/main.html", "<p>x</p>");
        // Without a name key, the form's name stays null and is rejected as NAME_REQUIRED.
        noName.remove("name");
        expectError(call(put("/template/" + id), noName), 400, "NAME_REQUIRED");
        long other = create(tenant, "page/other.html", "<p>other</p>");
        // Moving the second template onto the path the first already uses is a duplicate.
        expectError(call(put("/template/" + other), form(tenant, "page/main.html", "<p>x</p>")), 400, "DUPLICATED");
        // A change to a template's own path that differs only in letter case is accepted.
        call(put("/template/" + other), form(tenant, "Page/Other.html", "<p>x</p>")).andExpect(jsonPath("$.data").value(true));
    }

    @Test
    void deleteTemplates() throws Exception {
        long first = create(tenant, "page/first.html", "<p>1</p>");
        long second = create(tenant, "page/second.html", "<p>2</p>");
        // DELETE takes a JSON body with an ids list; removing two existing templates answers true.
        call(delete("/template"), Map.of("ids", List.of(first, second))).andExpect(jsonPath("$.data").value(true));
        expectError(mvc.perform(get("/template/" + second)), 404, "TEMPLATE_NOT_FOUND");
        // Deleting an id that is already gone still returns 200, but with data false.
        call(delete("/template"), Map.of("ids", List.of(first))).andExpect(status().isOk()).andExpect(jsonPath("$.data").value(false));
        // An empty ids list is a client error, NO_ID.
        expectError(call(delete("/template"), Map.of("ids", List.of())), 400, "NO_ID");
    }

    @Test
    void checkDuplicates() throws Exception {
        create(tenant, "page/main.html", "<p>x</p>");
        // The duplicate check is scoped to the tenant: the same path under another tenant answers
        // false.
        call(post("/template/duplicate"), Map.of("tenantAlias", tenant, "templatePath", "page/main.html")).andExpect(jsonPath("$.data").value(true));
        call(post("/template/duplicate"), Map.of("tenantAlias", tenant + "-other", "templatePath", "page/main.html")).andExpect(jsonPath("$.data").value(false));
        expectError(call(post("/template/duplicate"), Map.of("tenantAlias", "", "templatePath", "page/main.html")), 400, "TENANT_ALIAS_REQUIRED");
    }

    @Test
    void searchThroughTheDatabase() throws Exception {
        search();
    }

    @Test
    void searchThroughHibernateSearch() throws Exception {
        // Spring's Environment reads system properties ahead of application properties, so a
        // provider read from it while the request runs sees HIBERNATE. The finally block clears
        // the property, so later tests search through the database again.
        System.setProperty("platform.config.provider.search", "HIBERNATE");
        try {
            search();
        } finally {
            System.clearProperty("platform.config.provider.search");
        }
    }

    void search() throws Exception {
        // Three of these paths contain "page" when case is ignored (a, b and PAGE/c), and mail/d
        // does not. A fifth template under another tenant must not count. Finding 3 therefore
        // shows a case-insensitive contains match scoped to the tenant.
        for (String path : List.of("page/a.html", "page/b.html", "PAGE/c.html", "mail/d.html")) {
            create(tenant, path, "<p>x</p>");
        }
        create(tenant + "-other", "page/a.html", "<p>x</p>");
        // Pages are numbered from 1: with size 2, page 1 holds two rows and 3 matches make 2
        // pages; search rows carry no source code.
        call(post("/template/search"), Map.of("tenantAlias", tenant, "templatePath", "page", "page", 1, "size", 2))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.list.length()").value(2))
                .andExpect(jsonPath("$.list[0].tenantAlias").value(tenant))
                .andExpect(jsonPath("$.list[0].sourceCode").value(nullValue()))
                .andExpect(jsonPath("$.totalCount").value(3))
                .andExpect(jsonPath("$.totalPage").value(2));
        // Page 2 holds the one remaining match.
        call(post("/template/search"), Map.of("tenantAlias", tenant, "templatePath", "page", "page", 2, "size", 2))
                .andExpect(jsonPath("$.list.length()").value(1));
        // Without a path filter, all four of this tenant's templates count, and the other tenant's
        // one does not.
        call(post("/template/search"), Map.of("tenantAlias", tenant)).andExpect(jsonPath("$.totalCount").value(4));
    }

    /**
     * A null tenant leaves the key out, so the tenant must come from the X-Tenant-Alias header
     * instead.
     */
    Map<String, Object> resolveRequest(String tenantAlias, String path) {
        // modelMap supplies the variables that Thymeleaf expressions read; name=World makes
        // th:text render World.
        Map<String, Object> request = new HashMap<>(Map.of("templatePath", path, "modelMap", Map.of("name", "World")));
        if (tenantAlias != null) {
            request.put("tenantAlias", tenantAlias);
        }
        return request;
    }

    @Test
    void resolve() throws Exception {
        // The same path under two tenants with different markup shows which tenant's source the
        // resolver picks.
        create(tenant, "mail/welcome.html", "<p th:text=\"${name}\">x</p>");
        create(tenant + "-other", "mail/welcome.html", "<b th:text=\"${name}\">x</b>");
        // The request names mail/welcome while the stored path is mail/welcome.html, so the
        // configured suffix completes the name. th:text replaces the element's text x with the
        // model value.
        call(post("/template/resolve"), resolveRequest(tenant, "mail/welcome")).andExpect(status().isOk())
                .andExpect(jsonPath("$.data").value("<p>World</p>"));
        call(post("/template/resolve").header("X-Tenant-Alias", tenant + "-other"), resolveRequest(null, "mail/welcome"))
                .andExpect(jsonPath("$.data").value("<b>World</b>"));
        // A path with no stored template fails with a 5xx, data null, and the simple class name of
        // the Thymeleaf exception as the error type.
        call(post("/template/resolve"), resolveRequest(tenant, "mail/missing")).andExpect(status().is5xxServerError())
                .andExpect(jsonPath("$.data").value(nullValue()))
                .andExpect(jsonPath("$.error.type").value("TemplateInputException"));
    }

    @Test
    void resolveUsesTheRedisCacheAndUpdateEvictsIt() throws Exception {
        long id = create(tenant, "mail/welcome.html", "<p th:text=\"${name}\">x</p>");
        call(post("/template/resolve"), resolveRequest(tenant, "mail/welcome")).andExpect(jsonPath("$.data").value("<p>World</p>"));
        // Looks up the Redis cache named template-entity; its keys are lists of tenant and full
        // stored path.
        Cache cache = rcmAssetRedisCacheManager.getCache("template-entity");
        // One resolve is enough to put the entity in the cache.
        assertNotNull(cache.get(List.of(tenant, "mail/welcome.html")));
        call(put("/template/" + id), form(tenant, "mail/welcome.html", "<i th:text=\"${name}\">x</i>")).andExpect(status().isOk());
        // The update evicts the entry, so the next resolve renders the new markup instead of the
        // cached old one.
        assertNull(cache.get(List.of(tenant, "mail/welcome.html")));
        call(post("/template/resolve"), resolveRequest(tenant, "mail/welcome")).andExpect(jsonPath("$.data").value("<i>World</i>"));
        call(delete("/template"), Map.of("ids", List.of(id))).andExpect(status().isOk());
        // Deleting the template evicts the entry as well.
        assertNull(cache.get(List.of(tenant, "mail/welcome.html")));
    }
}
