/*
 * Exposes REST endpoints that load a category-keyed configuration from the service and either
 * return it with its secret removed or use it to build a single sign-on URL. The URL endpoint
 * always loads the "RongKeCollege" category. It then checks the configuration and the current user
 * before handing the configuration back to the service to build the URL. A blank setting or an
 * absent user is reported as an ActionResult.fail message rather than thrown.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.model.rkCollege.RkCollegeConfigModel;
import com.zenrelix.crm.service.SsoRongKeCollegeService;
import com.zenrelix.system.base.exception.BaseException;

import io.swagger.annotations.Api;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 荣科学院
 */
@RestController
@Api(tags = "荣科学院", value = "crm")
@RequestMapping("/api/crm/rkCollege")
public class SsoRongKeCollegeController {
    private static final Logger log = LoggerFactory.getLogger(SsoRongKeCollegeController.class);
    /**
     * The single service behind both endpoints: it supplies the configuration lookup and the URL
     * building.
     */
    @Autowired
    private SsoRongKeCollegeService ssoRongKeCollegeService;

    /**
     * Used here only to check that a current user exists, not to read any of its fields.
     */
    @Autowired
    private UserProvider userProvider;


    /**
     * 根据分类获取公司配置实体
     *
     * @return
     * @throws BaseException
     */
    @GetMapping("/{type}")
    public ActionResult<RkCollegeConfigModel> getConfigsByCategory(@PathVariable("type") String type) throws BaseException {
        RkCollegeConfigModel model = ssoRongKeCollegeService.byCategory(type);
        // Hutool copies every property into a new instance except the ignored "rkSecret", so the
        // secret stays unset in the response while the other settings are returned.
        return ActionResult.success(BeanUtil.copyProperties(model, RkCollegeConfigModel.class, "rkSecret"));
    }

    /**
     * 生成荣科url
     *
     * @return
     * @throws BaseException
     */
    @PostMapping("/rKeCollegeUrl")
    public ActionResult<String> getUrl() throws BaseException, UnsupportedEncodingException {
        //获取配置实体
        RkCollegeConfigModel rkCollegeConfigModel = ssoRongKeCollegeService.byCategory("RongKeCollege");
        // The SSO address, corp code and secret are read up front so one blank check can cover all
        // three before the service is called.
        String enl4SSOUrl = rkCollegeConfigModel.getEln4SSOUrl();
        String corpCode = rkCollegeConfigModel.getCorpCode();
        String rkSecret = rkCollegeConfigModel.getRkSecret();

        //配置信息判断
        if (StrUtil.isBlank(enl4SSOUrl) || StrUtil.isBlank(corpCode) || StrUtil.isBlank(rkSecret)) {
            // StrUtil.isBlank counts null, empty and whitespace-only values as blank, so a
            // corpCode of "  " also stops here.
            return ActionResult.fail("荣科学院配置为空");
        }

        //用户是否为空判断
        if (ObjectUtil.isNull(userProvider.get())) {
            // This runs after the configuration check, so a missing configuration is reported
            // first even when there is also no user.
            return ActionResult.fail("系统账号为空");
        }

        //生成荣科Url
        String url = ssoRongKeCollegeService.getUrl(rkCollegeConfigModel);
        // The service's URL string becomes the success payload unchanged.
        return ActionResult.success(url);
    }

}
