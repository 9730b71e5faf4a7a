/*
 * Builds a single-sign-on link to an external learning system for the current user. byCategory
 * loads one category of system settings and converts the key-value map to RkCollegeConfigModel
 * through JSON. getUrl passes such a model to byUrl, which finds the user's mapped third-party
 * login name, signs it with an MD5 digest and assembles the query string. getUrl needs a model
 * carrying the SSO address, corp code and secret, as byCategory produces.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.Md5Util;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.model.rkCollege.RkCollegeConfigModel;
import com.zenrelix.crm.service.SsoRongKeCollegeService;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.base.exception.LoginException;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.mapper.SynThirdInfoMapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * SsoRongKeCollege
 */
@Service
public class SsoRongKeCollegeServiceImpl implements SsoRongKeCollegeService {

    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private SynThirdInfoMapper synThirdInfoMapper;

    @Override
    public String getUrl(RkCollegeConfigModel rkCollegeConfigModel) throws BaseException, UnsupportedEncodingException {
        //生成单点登录地址
        String url = byUrl(rkCollegeConfigModel);

        return url;
    }


    @Override
    public RkCollegeConfigModel byCategory(String type) throws BaseException {

        // Setting keys must match the model's property names for the JSON conversion to fill them.
        Map<String, String> map = sysConfigService.getConfigsByCategory(type);
        RkCollegeConfigModel rkCollegeConfigModel = JsonUtil.getJsonToBean(map, RkCollegeConfigModel.class);
        return rkCollegeConfigModel;
    }




    /**
     * 生成单点登录地址
     * @param rkCollegeConfigModel
     * @return
     * @throws UnsupportedEncodingException
     */
    public String byUrl(RkCollegeConfigModel rkCollegeConfigModel) throws UnsupportedEncodingException {

        UserInfo userInfo = userProvider.get();

        String eln4SSOUrl = rkCollegeConfigModel.getEln4SSOUrl();
        String corpCode = rkCollegeConfigModel.getCorpCode();
        String secret = rkCollegeConfigModel.getRkSecret();
        // Milliseconds since the epoch. The same value goes into both the signature and the URL,
        // so the receiver can recompute the sign.
        long timestamp = System.currentTimeMillis();

        QueryWrapper<SynThirdInfoEntity> queryWrapper = new QueryWrapper<>();
        // Only the mapping with third type 1 for the current user's id is used; selectOne expects
        // at most one such row.
        queryWrapper.lambda().eq(SynThirdInfoEntity::getThirdType, 1);
        queryWrapper.lambda().eq(SynThirdInfoEntity::getSystemObjectId, userInfo.getUserId());
        SynThirdInfoEntity synThirdInfoEntity = synThirdInfoMapper.selectOne(queryWrapper);

        // A user with no mapping cannot be signed in, so a LoginException stops URL creation.
        if(ObjectUtil.isNull(synThirdInfoEntity)){
            throw new LoginException("第三方系统账号为空");
        }

        //第三方系统账号
        String loginName =  synThirdInfoEntity.getThirdObjectId();

        //动作类型 sso
        String action = "sso";
        //签名
        String signingText =  secret+"|"+action+"|"+corpCode +"|"+loginName+"|"+timestamp+"|"+secret;
        // The digest covers action, corp code, login name and timestamp, joined by "|" with the
        // secret at both ends. Changing the field order or separator changes the sign.
        String md5 = Md5Util.getStringMd5(signingText);

        // Only the login name is URL-encoded as UTF-8, so "a b" becomes "a+b"; the timestamp, corp
        // code and digest are appended unchanged.
        String url = eln4SSOUrl+"?userName="+ URLEncoder.encode(loginName,"utf-8") +"&timestamp="+timestamp+"&corpCode="+corpCode+"&sign="+md5;
        //返回结果

        return url;
    }

}
