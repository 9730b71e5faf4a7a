/*
 * Checks jobs that call outside HTTP services. Each test triggers the job through a controller or
 * by calling a scheduled method directly. It then checks the JSON answer or the row the job wrote,
 * reading the row through JdbcTemplate. Each test tags the data it creates so that its lookups
 * match only this run's rows.
 */
package com.zenrelix.server;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.crm.util.CrmTimeUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 调用外部服务的作业，外部服务由 stubs/ 的替身应答（OutsideServers 在空闲端口上启动它们）
 */
class OutsideServersTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private CrmTimeUtil crmTimeUtil;

    @Test
    void followUpWithCoordinatesGetsProvinceAndCity() throws Exception {
        // The tag makes the follow-up text unique, and the text is the key used to find the row
        // below.
        String text = "定位" + tag();
        postJson("/api/visit/VisitFollowUp", "{\"customerName\":\"客户" + text + "\",\"followUp\":\"" + text
                + "\",\"enabledMark\":\"draft\",\"addressLat\":\"34.7990\",\"addressLng\":\"113.6620\"}")
                .andExpect(jsonPath("$.code").value(200));
        // queryForMap throws unless exactly one row matches, so a duplicate or missing follow-up
        // fails here.
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT PROV_NAME, CITY_NAME FROM visit_follow_up WHERE FOLLOW_UP = ?", text);
        assertThat(row.get("PROV_NAME")).isEqualTo("河南省");
        assertThat(row.get("CITY_NAME")).isEqualTo("郑州市");
    }

    @Test
    void customerCoordinatesTaskFillsCoordinates() {
        String id = "c" + tag();
        // Only ID and NAME are inserted, so the coordinate columns start empty for the task to
        // fill.
        jdbcTemplate.update("INSERT INTO crm_customer (ID, NAME) VALUES (?, ?)", id, "广州市天河区" + id + "有限公司");
        // The task method is called directly with a null argument rather than waiting for its
        // schedule.
        crmTimeUtil.CustomerLongLatTask(null);
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT ADDRESS_LONGITUDE, ADDRESS_LATITUDE FROM crm_customer WHERE ID = ?", id);
        // Compared with strings, so the coordinate columns must come back as text; a numeric type
        // would not equal these values.
        assertThat(row.get("ADDRESS_LONGITUDE")).isEqualTo("113.361575");
        assertThat(row.get("ADDRESS_LATITUDE")).isEqualTo("23.124822");
    }

    @Test
    void exhibitionQrCodeIsPng() throws Exception {
        String body = postJson("/api/crm/MarketExhibition/getQRCode", "{\"scene\":\"id=" + tag() + "\",\"page\":\"pages/index/index\",\"envVersion\":\"release\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andReturn().getResponse().getContentAsString();
        // 控制器以 success(String) 应答，图片的 Base64 在 msg 里
        byte[] png = Base64.getDecoder().decode((String) JsonPath.read(body, "$.msg"));
        // In a PNG file, bytes 1 to 3 are the ASCII letters P, N and G, so offset 1 with length 3
        // skips the leading non-ASCII signature byte.
        assertThat(new String(png, 1, 3, StandardCharsets.US_ASCII)).isEqualTo("PNG");
        // ImageIO.read returns null for data it cannot decode, so a broken image fails here on the
        // getWidth call.
        assertThat(ImageIO.read(new ByteArrayInputStream(png)).getWidth()).isGreaterThan(0);
    }

    @Test
    void miniProgramSignInGetsOpenidAndPhone() throws Exception {
        // "login" plus the tag keeps each login code distinct across runs, while the phone code is
        // fixed.
        String body = postJson("/api/crm/wechatVisit/loginAdd", "{\"appid\":\"zenrelix\",\"code\":\"login" + tag() + "\",\"phoneCode\":\"zenrelix-phone-3\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.phone").value("13912345678"))
                .andReturn().getResponse().getContentAsString();
        // The openid from the answer is the key for checking that the same phone number was stored
        // in the points table.
        String openid = JsonPath.read(body, "$.data.openid");
        assertThat(openid).startsWith("o");
        assertThat(jdbcTemplate.queryForObject("SELECT PHONE FROM crm_customer_user_points WHERE OPENID = ?", String.class, openid))
                .isEqualTo("13912345678");
    }

    @Test
    void contractFileCheckWritesResponseRow(@TempDir Path dir) throws Exception {
        String name = "采购合同" + tag();
        // The contract body is a real temporary file, and it is passed to the endpoint by its
        // file: URI.
        Path file = Files.writeString(dir.resolve(name + ".docx"), "合同正文");
        postJson("/api/contract/RkContractVerify/getContractFileContent/1", "[{\"name\":\"" + name + ".docx\",\"url\":\"" + file.toUri() + "\"}]")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.contractName").value(name))
                .andExpect(jsonPath("$.data.statusMsg").value("succeeded"));
        // Exactly one response row must exist for this contract name, so a repeated write would
        // fail the check.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM rk_contract_verify_file_response WHERE CONTRACT_NAME = ?", Integer.class, name))
                .isEqualTo(1);
    }

    @Test
    void authorizationAskingLicenceServerEndsInRefusal() throws Exception {
        String tag = tag();
        // The three rows are linked by tag-derived ids (p, c and a plus the tag), and company id
        // '3' and version 'V1' are fixed.
        jdbcTemplate.update("INSERT INTO crm_product (ID, PRODUCT_NAME, CUSTOMIZATION_CODE) VALUES (?, ?, ?)", "p" + tag, "产品" + tag, "DZ" + tag);
        jdbcTemplate.update("INSERT INTO crm_customer (ID, NAME, CODE) VALUES (?, ?, ?)", "c" + tag, "客户" + tag, "KH" + tag);
        jdbcTemplate.update("INSERT INTO rk_project_authorization_buss (ID, COMPANY_ID, PRODUCT_ID, CUSTOMER_ID, MACHINE_CODE, VERSION, CREATOR_USER_ID)"
                + " VALUES (?, '3', ?, ?, ?, 'V1', 'admin')", "a" + tag, "p" + tag, "c" + tag, "M" + tag);
        // The call still answers 200; the refusal is carried as the message text in data.
        postJson("/api/contract/RkProjectAuthorizationBuss/generateAuthorizeCode", "{\"id\":\"a" + tag + "\",\"actualEndDate\":" + System.currentTimeMillis() + "}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data").value("该产品暂无授权码"));
    }
}
