/*
 * Declares a REST controller at /api/bonus/SaleBonusSummary with injected user, base-data and
 * summary-service dependencies; it defines no handler methods, so it maps no requests.
 */
package com.zenrelix.bonus.controller;

import com.zenrelix.bonus.service.SaleBonusSummaryService;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 奖金汇总表
 *
 */
@Slf4j
@RestController
@Api(tags = "奖金汇总表", value = "bonus")
@RequestMapping("/api/bonus/SaleBonusSummary")
public class SaleBonusSummaryController {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private SaleBonusSummaryService saleBonusSummaryService;
}
