/*
 * Exposes man-hour statistics per project from delivery logs through one list endpoint and two
 * Excel export endpoints, each delegating entirely to RkMarketLogService. The list endpoint echoes
 * the request's pagination fields and sets the total itself. Both exports report failure when the
 * service's DownloadVO comes back without a URL.
 */
package com.zenrelix.visit.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogPagination;
import com.zenrelix.visit.model.rkMarketLog.RkProjectHourStatisticsInfoVO;
import com.zenrelix.visit.service.RkMarketLogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "项目管理交付日志工时统计", value = "contract")
@RequestMapping("/api/visit/ProjectHourStatistics")
public class RkProjectHourStatisticsController  {

    private static final Logger log = LoggerFactory.getLogger(RkProjectHourStatisticsController.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkMarketLogService rkMarketLogService;

    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkMarketLogPagination rkMarketLogPagination) throws IOException {
        List<RkProjectHourStatisticsInfoVO> listVO = rkMarketLogService.selectProjectHourStatisticsList(rkMarketLogPagination);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkMarketLogPagination, PaginationVO.class);
        // The total is the number of rows in this response rather than a separate count query; for
        // example, 12 returned rows give a total of 12.
        page.setTotal(listVO.size());
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @ApiOperation("售后工时明细导出Excel")
    @GetMapping("/Export")
    public ActionResult exportContractAssets(RkMarketLogPagination rkMarketLogPagination) throws IOException {
        // Building and uploading the summary workbook is left entirely to the service, and its
        // empty URL is treated as failure.
        DownloadVO vo = rkMarketLogService.exportProjectHourStatistics (rkMarketLogPagination);
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("售后工时明细导出Excel")
    @GetMapping("/exportDetail")
    public ActionResult exportDetail(RkMarketLogPagination rkMarketLogPagination) throws IOException {
        // Follows the same pattern as the summary export but calls the service's detail variant,
        // so both routes accept identical filter parameters.
        DownloadVO vo = rkMarketLogService.exportProjectHourStatisticsDetail (rkMarketLogPagination);
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }
}
