/*
 * Each test first calls createFollowUp, which posts a draft visit and reads its id back from the
 * list by keyword. The test then exercises one feature on that row: visibility to another user,
 * the department filter, the map data, read marks or photos. The list helper fixes the admin and
 * pc headers, while the saler request builds its own.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 拜访记录，及挂在它上面的已读（VisitFollowRead）与照片（VisitPhoto）
 */
class VisitFollowUpControllerTest extends JobTest {

    /**
     * Posts the JSON body to getList as admin from pc and returns the ResultActions, so each
     * caller chains its own expectations on the same response.
     */
    private ResultActions list(String json) throws Exception {
        return mockMvc.perform(post("/api/visit/VisitFollowUp/getList").header("Authorization", "admin")
                .header("jsbos-origin", "pc").contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * 新建一条拜访，返回它在列表里的主键
     */
    private String createFollowUp(String text) throws Exception {
        // The stored customerName is "客户" plus the text. The list checks below and the map filter
        // in mapDataShowsVisitorWithGender both depend on that prefix.
        postJson("/api/visit/VisitFollowUp", "{\"customerName\":\"客户" + text + "\",\"followUp\":\"" + text + "\",\"enabledMark\":\"draft\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The text doubles as the keyword, and list[0] is taken to be the new row, so each caller
        // passes a tagged text that no earlier follow-up contains.
        String body = list("{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + text + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].followUp").value(text))
                .andExpect(jsonPath("$.data.list[0].customerName").value("客户" + text))
                .andReturn().getResponse().getContentAsString();
        // The id is read from the list rather than the create response, which this helper only
        // checks for code 200.
        return JsonPath.read(body, "$.data.list[0].id");
    }

    @Test
    void createdFollowUpIsListed() throws Exception {
        String text = "拜访" + tag();
        // The saler check below reads list[0], so the admin's row must still be listed for saler;
        // only its canLookDetail flag is expected to be "0".
        createFollowUp(text);
        // 管理员的拜访不在销售可见范围内，销售的列表里不能看详情
        mockMvc.perform(post("/api/visit/VisitFollowUp/getList").header("Authorization", "saler").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON).content("{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + text + "\"}"))
                .andExpect(jsonPath("$.data.list[0].canLookDetail").value("0"));
    }

    @Test
    void followUpIsListedByItsCreatorsDepartment() throws Exception {
        // 部门取自拜访人所在组织：管理员在小组 338
        String text = "部门" + tag();
        createFollowUp(text);
        // The create call sent no department field, so finding the row under group 338 shows the
        // department is filled in from the creator.
        list("{\"currentPage\":1,\"pageSize\":20,\"department\":\"338\",\"keyword\":\"" + text + "\"}")
                .andExpect(jsonPath("$.data.list[0].followUp").value(text));
    }

    @Test
    void mapDataShowsVisitorWithGender() throws Exception {
        String text = "地图" + tag();
        createFollowUp(text);
        // data[0] is expected although the stored name carries the "客户" prefix, so this relies on
        // the customerName filter matching part of the name.
        postJson("/api/visit/VisitFollowUp/getUserMapData", "{\"customerName\":\"" + text + "\"}")
                .andExpect(jsonPath("$.data[0].creatorUserId").value("admin"))
                .andExpect(jsonPath("$.data[0].gender").value("保密"));
        // 按员工姓名筛选：管理员的拜访找得到，销售名下没有这条拜访
        postJson("/api/visit/VisitFollowUp/getUserMapData", "{\"customerName\":\"" + text + "\",\"userNameOrCode\":\"管理员\"}")
                .andExpect(jsonPath("$.data[0].creatorUserId").value("admin"));
        // The same customer filter combined with the saler's name must give an empty array, which
        // shows the two filters apply together.
        postJson("/api/visit/VisitFollowUp/getUserMapData", "{\"customerName\":\"" + text + "\",\"userNameOrCode\":\"销售\"}")
                .andExpect(jsonPath("$.data").isEmpty());
    }

    @Test
    void markedReadFollowUpIsListedAsRead() throws Exception {
        String text = "已读" + tag();
        String id = createFollowUp(text);
        // Marking read takes only the follow-up id; the list filtered by isRead 1 must then return
        // this same id first.
        postJson("/api/visit/VisitFollowRead", "{\"followUpId\":\"" + id + "\"}").andExpect(jsonPath("$.code").value(200));

        list("{\"currentPage\":1,\"pageSize\":20,\"isRead\":1,\"keyword\":\"" + text + "\"}")
                .andExpect(jsonPath("$.data.list[0].id").value(id));
    }

    @Test
    void addedPhotoShowsInFollowUpDetail() throws Exception {
        String id = createFollowUp("照片" + tag());
        // The photo is linked only by followUpId, and the detail call must return it as the first
        // entry of imgList.
        postJson("/api/visit/VisitPhoto", "{\"followUpId\":\"" + id + "\",\"name\":\"门头.jpg\",\"url\":\"/files/a.jpg\",\"sortCode\":1}")
                .andExpect(jsonPath("$.code").value(200));

        // The detail path takes the id that createFollowUp read from the list.
        getPath("/api/visit/VisitFollowUp/detail/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.imgList[0].name").value("门头.jpg"));
    }
}
