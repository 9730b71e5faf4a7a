/*
 * Serves mini-program endpoints, all marked @NotCheckLogin. Two POST endpoints take the same
 * WechatLoginForm, which is validated through @Valid, and pass its appid, login code, phone code,
 * iv and encrypted data to WechatVisitService. One returns a customer points account. The other
 * also passes company and exhibition ids and returns the string the service gives back. A GET
 * endpoint returns a dictionary value that serves as a review switch. The controller keeps no
 * per-request state, so each call depends only on the form and the service.
 */
package com.zenrelix.crm.controller;

import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.crm.entity.CrmCustomerUserPointsEntity;
import com.zenrelix.crm.entity.MarketExhibitionUserEntity;
import com.zenrelix.crm.model.crmWechat.WechatLoginForm;
import com.zenrelix.crm.service.WechatVisitService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 荣科微信小程序
 *
 */
@RestController
@Api(tags = "荣科微信小程序", value = "crm")
@RequestMapping("/api/crm/wechatVisit")
public class WechatVisitController {
    private static final Logger log = LoggerFactory.getLogger(WechatVisitController.class);
    @Autowired
    private WechatVisitService wechatVisitService;
    /**
     * Used only by the review endpoint for its dictionary lookup.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;


    /**
     * 小程序解密手机号
     *
     * @param wechatLoginForm
     * @return
     * @throws IOException
     */
    @NotCheckLogin
    @PostMapping("/loginAdd")
    public ActionResult<CrmCustomerUserPointsEntity> login(@RequestBody @Valid WechatLoginForm wechatLoginForm) throws IOException {
        // The arguments must stay in the service's parameter order: appid, code, phoneCode, iv,
        // encryptedData. Spring's @Valid has already rejected an invalid form before this line
        // runs.
        CrmCustomerUserPointsEntity crmAccount = wechatVisitService.getAccountByWxMiniappCodeName(wechatLoginForm.getAppid(), wechatLoginForm.getCode(), wechatLoginForm.getPhoneCode(), wechatLoginForm.getIv(), wechatLoginForm.getEncryptedData());
        // The account entity is returned as the service produced it, with no fields filtered.
        return ActionResult.success(crmAccount);
    }

    /**
     * 小程序解密手机号 参会人员
     *
     * @param wechatLoginForm
     * @return
     * @throws IOException
     */
    @NotCheckLogin
    @PostMapping("/marketExhibitionLogin")
    public ActionResult<MarketExhibitionUserEntity> marketExhibitionLogin(@RequestBody @Valid WechatLoginForm wechatLoginForm) throws IOException {
        // Takes the same five fields as the login endpoint plus companyId and exhibitionId, in
        // that order, so the attendee lookup can be tied to one company's exhibition.
        String phone = wechatVisitService.marketExhibitionLogin(wechatLoginForm.getAppid(), wechatLoginForm.getCode(), wechatLoginForm.getPhoneCode(), wechatLoginForm.getIv(), wechatLoginForm.getEncryptedData(), wechatLoginForm.getCompanyId(), wechatLoginForm.getExhibitionId());
        // The payload is the phone string from the service, not an attendee entity.
        return ActionResult.success(phone);
    }

    /**
     * 审核开关
     *
     * @return
     * @throws IOException
     */
    @NotCheckLogin
    @GetMapping("/review")
    public ActionResult<MarketExhibitionUserEntity> review() throws IOException {
        // Reads the dictionary name stored under the "is"/"review" pair. Its text is returned
        // unchanged as the switch value, so callers read the switch from that string.
        String reviewType = baseDataUtil.getDictName("is", "review");
        return ActionResult.success(reviewType);
    }


}
