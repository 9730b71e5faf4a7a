/*
 * Runs end-to-end tests of the fixed-asset ledger through its HTTP endpoints. They cover listing
 * with type name and state text, refusing duplicate codes and overlong names, borrowing and
 * returning, the delete block imposed by logs, and keeping the cents of net and residual worth on
 * create, update, batch update and display.
 */
package com.zenrelix.assets;

import com.zenrelix.assets.service.OfFixedAssetsService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.hamcrest.Matchers.nullValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 资产台账：入库后可在列表查到；编码冲突与名称超长拒绝入库；借用、归还改写保管人与状态，有操作日志后不许删除
 */
class OfFixedAssetsControllerTest extends AssetsJobTest {

    /**
     * The service reads stored values directly, so the worth checks do not depend on how responses
     * are serialized.
     */
    @Autowired
    private OfFixedAssetsService assetsService;

    @Test
    void createdAssetIsListedWithItsTypeAndState() throws Exception {
        String tag = tag();
        String typeId = createType(tag);
        // State 010 is expected to show as the 待用 label in the list below.
        createAsset(tag, typeId, ",\"enabledMark\":\"010\",\"unitPrice\":1200.5");
        postJson("/api/assets/OfFixedAssets/getList", "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].code").value("ZC" + tag))
                .andExpect(jsonPath("$.data.list[0].fixedAssetsTypeDesc").value("类型" + tag))
                .andExpect(jsonPath("$.data.list[0].enabledMarkDesc").value("待用"))
                .andExpect(jsonPath("$.data.list[0].unitPrice").value(1200.5));

        // 类型已不存在的资产仍可列出，类型名为空
        String otherTag = tag();
        // N plus the tag is a type id that was never created, so the asset points at a missing
        // type.
        createAsset(otherTag, "N" + otherTag, "");
        postJson("/api/assets/OfFixedAssets/getList", "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"" + otherTag + "\"}")
                .andExpect(jsonPath("$.data.list[0].code").value("ZC" + otherTag))
                .andExpect(jsonPath("$.data.list[0].fixedAssetsTypeDesc").value(nullValue()));
        // Looking up a code that no asset has returns the not-found message.
        getPath("/api/assets/OfFixedAssets/infoByCode/N" + otherTag).andExpect(jsonPath("$.msg").value("资产数据不存在"));
    }

    @Test
    void createRefusesDuplicateCodeAndOverlongName() throws Exception {
        String tag = tag();
        String typeId = createType(tag);
        createAsset(tag, typeId, "");
        // This form reuses the ZC code of the asset just created while its name and space differ,
        // so only the code can cause the refusal.
        postJson("/api/assets/OfFixedAssets", "{\"code\":\"ZC" + tag + "\",\"name\":\"X\",\"fixedAssetsTypeId\":\"" + typeId + "\",\"basSpaceId\":\"S\"}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("资产编码冲突，入库失败"));
        // The ZD code is new. The nine Chinese characters exceed the 14-byte cap whether each
        // counts as two bytes or three.
        postJson("/api/assets/OfFixedAssets", "{\"code\":\"ZD" + tag + "\",\"name\":\"超过七个汉字的名称\",\"fixedAssetsTypeId\":\"" + typeId + "\",\"basSpaceId\":\"S\"}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("资产名称最多为14个字节！"));
    }

    @Test
    void borrowAndGiveBackRewriteHolderAndLoggedAssetCannotBeDeleted() throws Exception {
        String tag = tag();
        String typeId = createType(tag);
        String id = createAsset(tag, typeId, ",\"enabledMark\":\"010\"");
        // The form is left open so that each call can append its own fields and close the brace.
        String form = "{\"id\":\"" + id + "\"," + assetFields(tag, typeId);
        long now = System.currentTimeMillis();
        // The return date is 86,400,000 ms, one day, after the borrow date.
        putJson("/api/assets/OfFixedAssets/borrowAssets/" + id, form + ",\"baseUserId\":\"admin\",\"baseUserName\":\"管理员\","
                + "\"borrowDate\":" + now + ",\"returnDate\":" + (now + 86400000L) + "}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/assets/OfFixedAssets/" + id)
                .andExpect(jsonPath("$.data.baseUserId").value("admin"))
                .andExpect(jsonPath("$.data.enabledMark").value("021"));

        putJson("/api/assets/OfFixedAssets/giveBack/" + id, form + "}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/assets/OfFixedAssets/" + id)
                .andExpect(jsonPath("$.data.baseUserId").value(nullValue()))
                .andExpect(jsonPath("$.data.returnDate").value(nullValue()))
                .andExpect(jsonPath("$.data.enabledMark").value("010"));

        // Any log entry for the asset blocks deletion. The logs test shows that creating an asset
        // already writes one.
        deletePath("/api/assets/OfFixedAssets/" + id)
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("存在日志卡片信息，不允许删除"));
    }

    @Test
    void createUpdateAndBatchOutKeepTheCentsOfNetAndResidualWorth() throws Exception {
        String tag = tag();
        String typeId = createType(tag);
        // The values carry cents, so rounding to whole units or drift on storage would break the
        // exact equality checks.
        String id = createAsset(tag, typeId, ",\"netWorth\":1200.55,\"residualWorth\":60.25");
        assertEquals(1200.55, assetsService.getInfo(id).getNetWorth());
        assertEquals(60.25, assetsService.getInfo(id).getResidualWorth());

        putJson("/api/assets/OfFixedAssets/" + id, "{\"id\":\"" + id + "\"," + assetFields(tag, typeId) + ",\"netWorth\":999.99,\"residualWorth\":49.5}")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals(999.99, assetsService.getInfo(id).getNetWorth());
        assertEquals(49.5, assetsService.getInfo(id).getResidualWorth());

        // Batch out sends only netWorth, and the check confirms its cents are stored.
        putJson("/api/assets/OfFixedAssets/batchOut/" + id, "{\"netWorth\":888.88}").andExpect(jsonPath("$.code").value(200));
        assertEquals(888.88, assetsService.getInfo(id).getNetWorth());
    }

    @Test
    void infoAndListShowTheCentsOfNetAndResidualWorth() throws Exception {
        String tag = tag();
        String id = createAsset(tag, createType(tag), ",\"netWorth\":1200.55,\"residualWorth\":60.25");
        // The same cents are checked in the detail response and in the list row.
        getPath("/api/assets/OfFixedAssets/" + id)
                .andExpect(jsonPath("$.data.netWorth").value(1200.55))
                .andExpect(jsonPath("$.data.residualWorth").value(60.25));
        postJson("/api/assets/OfFixedAssets/getList", "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"ZC" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].netWorth").value(1200.55))
                .andExpect(jsonPath("$.data.list[0].residualWorth").value(60.25));
    }
}
