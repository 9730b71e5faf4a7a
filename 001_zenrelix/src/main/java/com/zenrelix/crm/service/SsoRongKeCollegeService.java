/*
 * Builds a sign-on URL from a college configuration model and loads that configuration by
 * category.
 */
package com.zenrelix.crm.service;

import com.zenrelix.crm.model.rkCollege.RkCollegeConfigModel;
import com.zenrelix.system.base.exception.BaseException;

import java.io.UnsupportedEncodingException;

public interface SsoRongKeCollegeService {

    /**
     * The signature allows an UnsupportedEncodingException, raised by character encoding while the
     * URL is built.
     */
    String getUrl(RkCollegeConfigModel configModel) throws BaseException, UnsupportedEncodingException;

    RkCollegeConfigModel byCategory(String miniApp) throws BaseException;
}
