/*
 * Tests the product category tree for a company: a category posted with parent 1 must appear among
 * the children of the first tree node, which has id 1, when listing with companyId 1 and the
 * category name. The second test sends the same query with sidx sort and sort asc to show ordering
 * by that column still returns the category.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 产品分类：在公司下新建的分类挂在该公司的分类树上，按排序字段排序时也在
 */
class CrmProductCategoryControllerTest extends JobTest {

    @Test
    void createdCategoryHangsUnderItsCompany() throws Exception {
        String name = "分类" + tag();
        postJson("/api/crm/CrmProductCategory", "{\"parentId\":\"1\",\"name\":\"" + name + "\",\"enabledMark\":\"1\",\"sort\":1}")
                .andExpect(jsonPath("$.code").value(200));
        // The response is a tree in data; the name filter is passed, but the check only asks that
        // the new name appears among the root's children.
        postJson("/api/crm/CrmProductCategory/getList", "{\"currentPage\":1,\"pageSize\":20,\"companyId\":\"1\",\"name\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[0].id").value("1"))
                .andExpect(jsonPath("$.data[0].child[*].name").value(hasItem(name)));
    }

    @Test
    void categoryTreeSortedBySortColumnKeepsCategories() throws Exception {
        String name = "分类" + tag();
        postJson("/api/crm/CrmProductCategory", "{\"parentId\":\"1\",\"name\":\"" + name + "\",\"enabledMark\":\"1\",\"sort\":1}")
                .andExpect(jsonPath("$.code").value(200));
        // sidx names the column to order by and sort the direction; both are sent alongside the
        // same name filter.
        postJson("/api/crm/CrmProductCategory/getList", "{\"currentPage\":1,\"pageSize\":20,\"companyId\":\"1\",\"name\":\"" + name + "\",\"sidx\":\"sort\",\"sort\":\"asc\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[0].child[*].name").value(hasItem(name)));
    }
}
