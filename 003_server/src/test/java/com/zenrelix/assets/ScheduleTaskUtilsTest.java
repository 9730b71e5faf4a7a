/*
 * Borrows a freshly created asset with dates that have already passed and runs the scheduled job
 * method directly rather than waiting for its schedule. It then reads the message table through
 * MessageMapper and checks that exactly one templated return notice went to the holder admin.
 */
package com.zenrelix.assets;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.assets.util.ScheduleTaskUtils;
import com.zenrelix.system.msgcenter.entity.MessageEntity;
import com.zenrelix.system.msgcenter.mapper.MessageMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 借用资产归还通知：借用已过预计归还日期的资产，定时任务给保管人存一条按模板填好的消息
 */
class ScheduleTaskUtilsTest extends AssetsJobTest {

    @Autowired
    private ScheduleTaskUtils scheduleTaskUtils;
    @Autowired
    private MessageMapper messageMapper;

    @Test
    void overdueBorrowedAssetNotifiesItsHolder() throws Exception {
        String tag = tag();
        String typeId = createType(tag);
        String id = createAsset(tag, typeId, "");
        long day = 86400000L;
        long now = System.currentTimeMillis();
        // Borrowed ten days ago with return due one day ago (day is 86400000 ms), so the asset is
        // overdue when the job runs.
        putJson("/api/assets/OfFixedAssets/borrowAssets/" + id, "{\"id\":\"" + id + "\"," + assetFields(tag, typeId) + ",\"baseUserId\":\"admin\",\"baseUserName\":\"管理员\","
                + "\"borrowDate\":" + (now - 10 * day) + ",\"returnDate\":" + (now - day) + "}")
                .andExpect(jsonPath("$.code").value(200));

        scheduleTaskUtils.assetsLocalTaskTest();

        QueryWrapper<MessageEntity> wrapper = new QueryWrapper<>();
        // Matching on the tagged asset code in the body separates this test's message from others
        // sent to admin.
        wrapper.lambda().eq(MessageEntity::getToUserId, "admin").like(MessageEntity::getBodyText, "ZC" + tag);
        List<MessageEntity> messages = messageMapper.selectList(wrapper);
        assertThat(messages).hasSize(1);
        assertThat(messages.get(0).getSendCode()).isEqualTo("borrow_return_notification");
        assertThat(messages.get(0).getTitle()).isEqualTo("固定资产借用资产归还通知");
        assertThat(messages.get(0).getBodyText()).startsWith("您借用的资产 PC" + tag + "（ZC" + tag + "）");
    }
}
