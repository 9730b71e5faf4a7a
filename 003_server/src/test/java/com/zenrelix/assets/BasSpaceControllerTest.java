/*
 * Tests the asset module's hooks on logistics spaces. A space that still holds an asset cannot be
 * deleted, while an empty one can. An inventory plan is scanned from one room and then closed for
 * that room.
 */
package com.zenrelix.assets;

import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 空间示例（后勤宿主的一部分）：资产模块的空间插件拦下仍有资产的空间的删除；按空间盘点
 */
class BasSpaceControllerTest extends AssetsJobTest {

    @Test
    void spaceHoldingAssetsIsNotDeleted() throws Exception {
        String tag = tag();
        String building = createSpace("楼" + tag, "");
        String room = createSpace("房间" + tag, building);
        String empty = createSpace("空房间" + tag, building);
        // This basSpaceId comes after the one assetFields already wrote, so the JSON holds the key
        // twice. The test relies on the later value, the room, being the one kept.
        createAsset(tag, createType(tag), ",\"basSpaceId\":\"" + room + "\"");

        deletePath("/api/logistics/BasSpace/" + room)
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("存在关联资产数据"));
        deletePath("/api/logistics/BasSpace/" + empty).andExpect(jsonPath("$.code").value(200));
        // The second attempt also fails, which shows the refused delete left both the room and its
        // asset in place.
        deletePath("/api/logistics/BasSpace/" + room).andExpect(jsonPath("$.code").value(400));
    }

    @Test
    void inventoryIsCountedBySpace() throws Exception {
        String tag = tag();
        String room = createSpace("房间" + tag, "");
        String other = createSpace("库房" + tag, "");
        String typeId = createType(tag);
        // With enabledMark and inventoryWay set to 010, all three assets are expected in the plan,
        // as the item count of 3 below checks.
        String inventory = ",\"enabledMark\":\"010\",\"inventoryWay\":\"010\",\"basSpaceId\":\"";
        createAsset(tag + "1", typeId, inventory + room + "\"");
        createAsset(tag + "2", typeId, inventory + room + "\"");
        createAsset(tag + "3", typeId, inventory + other + "\"");
        postJson("/api/assets/OfFixedAssetsOrder", "{\"orderName\":\"盘点" + tag + "\",\"fixedAssetsTypeId\":\"" + typeId + "\",\"orderDate\":1,\"orderEndDate\":2}")
                .andExpect(jsonPath("$.code").value(200));
        String orderId = read(postJson("/api/assets/OfFixedAssetsOrder/getList",
                "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"" + tag + "\"}"), "$.data.list[0].id");
        postJson("/api/assets/OfFixedAssetsOrderItem/getList", "{\"currentPage\":1,\"pageSize\":10,\"menuType\":0,\"fixedAssetsOrderId\":\"" + orderId + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(3));

        String scan = "{\"fixedAssetsOrderId\":\"" + orderId + "\",\"basSpaceId\":\"" + room + "\",\"code\":\"ZC" + tag;
        // Replacing the room id with an unknown id makes the scan fail on the space, whatever
        // asset code is sent.
        postJson("/api/assets/OfFixedAssetsOrderItem/makeAnInventory", scan.replace(room, "N" + tag) + "2\"}")
                .andExpect(jsonPath("$.msg").value("盘点空间不存在"));
        postJson("/api/assets/OfFixedAssetsOrderItem/makeAnInventory", scan + "1\"}")
                .andExpect(jsonPath("$.msg").value("更新成功! 盘点结果为'正常'"));
        // Asset 3 sits in the other space, so scanning it from the room flags a location mismatch
        // and reports the room as its actual space.
        postJson("/api/assets/OfFixedAssetsOrderItem/makeAnInventory", scan + "3\"}")
                .andExpect(jsonPath("$.msg").value("更新成功! 盘点结果为'位置不符'"))
                .andExpect(jsonPath("$.data.basSpaceIdActName").value("房间" + tag));
        // Of the two assets registered to the room, only asset 1 was scanned successfully, so
        // closing the room counts one shortfall.
        postJson("/api/assets/OfFixedAssetsOrderItem/completeInSpace", "{\"fixedAssetsOrderId\":\"" + orderId + "\",\"basSpaceId\":\"" + room + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("房间" + tag + "盘点结束.盘亏资产数量1"));
    }

    private String createSpace(String name, String parentId) throws Exception {
        return read(postJson("/api/logistics/BasSpace", "{\"spaceName\":\"" + name + "\",\"parentId\":\"" + parentId + "\"}")
                .andExpect(jsonPath("$.code").value(200)), "$.data");
    }
}
