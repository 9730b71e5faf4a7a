/*
 * REST endpoints for approval trend records of a reporting record, backed by
 * RkProjectReportingTrendsService. Create assigns a fresh UUID before saving. list, info and
 * detailInfo return stored values converted to VOs. listByReportingId filters one record's entries
 * by node type and replaces node type codes and creator ids with display text. Create, update and
 * delete run under @DSTransactional, and update and delete look the row up first to decide whether
 * to act.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkProjectReportingTrendsEntity;
import com.zenrelix.visit.model.rkprojectreportingtrends.RkProjectReportingTrendsCrForm;
import com.zenrelix.visit.model.rkprojectreportingtrends.RkProjectReportingTrendsInfoVO;
import com.zenrelix.visit.model.rkprojectreportingtrends.RkProjectReportingTrendsListVO;
import com.zenrelix.visit.model.rkprojectreportingtrends.RkProjectReportingTrendsPagination;
import com.zenrelix.visit.model.rkprojectreportingtrends.RkProjectReportingTrendsUpForm;
import com.zenrelix.visit.service.RkProjectReportingTrendsService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 报备审批记录
 *
 */
@RestController
@Api(tags = "报备审批记录", value = "visit")
@RequestMapping("/api/visit/RkProjectReportingTrends")
public class RkProjectReportingTrendsController {
    private static final Logger log = LoggerFactory.getLogger(RkProjectReportingTrendsController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectReportingTrendsService rkProjectReportingTrendsService;

    /**
     * 列表
     *
     * @param rkProjectReportingTrendsPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectReportingTrendsPagination rkProjectReportingTrendsPagination) throws IOException {
        // The entities pass through JsonUtil.getJsonToList unchanged, so the VOs carry stored
        // codes. The pagination is copied from the request after the query, so any values the
        // service sets on it are included.
        List<RkProjectReportingTrendsEntity> list = rkProjectReportingTrendsService.getList(rkProjectReportingTrendsPagination);
        for (RkProjectReportingTrendsEntity entity : list) {
        }
        List<RkProjectReportingTrendsListVO> listVO = JsonUtil.getJsonToList(list, RkProjectReportingTrendsListVO.class);
        for (RkProjectReportingTrendsListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectReportingTrendsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkProjectReportingTrendsCrForm 请求参数
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProjectReportingTrendsCrForm rkProjectReportingTrendsCrForm) throws DataException {
        // The id is generated here and set after conversion, so any id present in the form is
        // overwritten and each create yields a new row key.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        RkProjectReportingTrendsEntity entity = JsonUtil.getJsonToBean(rkProjectReportingTrendsCrForm, RkProjectReportingTrendsEntity.class);
        entity.setId(mainId);
        rkProjectReportingTrendsService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 按报备查询记录列表
     *
     * @param type        节点类型，多个以逗号分隔，-1 表示不限
     * @param reportingId 报备主键
     * @return
     */
    @GetMapping("/listByReportingId/{type}/{reportingId}")
    public ActionResult listByReportingId(@PathVariable("type") String type, @PathVariable("reportingId") String reportingId) {
        // An empty, modifiable list is what gets passed when type is empty or "-1", the case the
        // doc comment calls no limit.
        List<String> typeList = CollectionUtil.list(false);
        // Otherwise the path value is split on commas: "2,5" gives ["2", "5"]. Entries are not
        // trimmed, so "2, 5" gives "2" and " 5", and the result of Arrays.asList is fixed-size.
        if (StringUtils.isNotEmpty(type) && !StringUtils.equals(type, "-1"))
            typeList = Arrays.asList(type.split(","));
        List<RkProjectReportingTrendsEntity> list = rkProjectReportingTrendsService.listByReportingId(typeList, reportingId);
        List<RkProjectReportingTrendsListVO> jsonToList = JsonUtil.getJsonToList(list, RkProjectReportingTrendsListVO.class);
        for (RkProjectReportingTrendsListVO trendsListVO : jsonToList) {
            // The code must be copied to nodeTypeCode before the next line overwrites nodeType
            // with its name from the projectReportingTrendsEnabledMark dictionary. Swapping the
            // two lines would lose the code.
            trendsListVO.setNodeTypeCode(trendsListVO.getNodeType());// 节点类型Code
            trendsListVO.setNodeType(baseDataUtil.getDictName(trendsListVO.getNodeType(), "projectReportingTrendsEnabledMark"));// 节点类型名称
            // creatorUserId is replaced by the text userSelectValueNoAccount returns for that id,
            // so the response carries display text in an id field.
            trendsListVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(trendsListVO.getCreatorUserId()));
        }
        return ActionResult.success(jsonToList);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectReportingTrendsInfoVO> info(@PathVariable("id") String id) {
        // Raw stored values; detailInfo at /detail/{id} performs the same conversion with no extra
        // lookups.
        RkProjectReportingTrendsEntity entity = rkProjectReportingTrendsService.getInfo(id);
        RkProjectReportingTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectReportingTrendsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectReportingTrendsInfoVO> detailInfo(@PathVariable("id") String id) {
        RkProjectReportingTrendsEntity entity = rkProjectReportingTrendsService.getInfo(id);
        RkProjectReportingTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectReportingTrendsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                             主键值
     * @param rkProjectReportingTrendsUpForm 请求参数
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectReportingTrendsUpForm rkProjectReportingTrendsUpForm) throws DataException {
        userProvider.get();
        // Existence check only: the stored row is not merged with the form. The entity built from
        // the form and the path id are handed to the service.
        RkProjectReportingTrendsEntity entity = rkProjectReportingTrendsService.getInfo(id);
        if (entity != null) {
            RkProjectReportingTrendsEntity subentity = JsonUtil.getJsonToBean(rkProjectReportingTrendsUpForm, RkProjectReportingTrendsEntity.class);
            rkProjectReportingTrendsService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an unknown id still reports success, so the call can be repeated without error.
        RkProjectReportingTrendsEntity entity = rkProjectReportingTrendsService.getInfo(id);
        if (entity != null) {
            rkProjectReportingTrendsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
}
