/*
 * Serves read, update and delete endpoints for repair detail rows, passing each request to
 * AfterSalesRepairDetailService and converting entities to view objects through JsonUtil. The list
 * endpoint also rewrites dictionary codes and creator ids into display text via BaseDataUtil
 * before wrapping the rows with paging data. Update and delete run inside @DSTransactional, so the
 * service writes made within them commit or roll back together.
 */
package com.zenrelix.visit.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesRepairDetailEntity;
import com.zenrelix.visit.model.after_sales_repair_detail.AfterSalesRepairDetailInfoVO;
import com.zenrelix.visit.model.after_sales_repair_detail.AfterSalesRepairDetailListVO;
import com.zenrelix.visit.model.after_sales_repair_detail.AfterSalesRepairDetailPagination;
import com.zenrelix.visit.model.after_sales_repair_detail.AfterSalesRepairDetailUpForm;
import com.zenrelix.visit.service.AfterSalesRepairDetailService;

import io.swagger.annotations.Api;

import java.io.IOException;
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
 * 维修拉明细
 *
 */
@Api(tags = "after_sales_repair_detail", value = "visit")
@RestController
@RequestMapping("/api/visit/AfterSalesRepairDetail")
public class AfterSalesRepairDetailController {
    private static final Logger log = LoggerFactory.getLogger(AfterSalesRepairDetailController.class);

    /**
     * Used only by the list endpoint, to turn stored codes and user ids into readable names.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesRepairDetailService afterSalesRepairDetailService;

    /**
     * 列表
     *
     * @param afterSalesRepairDetailPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesRepairDetailPagination afterSalesRepairDetailPagination) throws IOException {
        // The service receives the pagination object itself, so its filter and paging fields
        // decide which rows come back.
        List<AfterSalesRepairDetailEntity> list = afterSalesRepairDetailService.getList(afterSalesRepairDetailPagination);
        List<AfterSalesRepairDetailListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesRepairDetailListVO.class);

        // Each code field is overwritten in place, so the returned state, type and creatorUserId
        // carry display names rather than raw codes. For example, a state code is replaced by its
        // label from the maintenanceGangState dictionary.
        for (AfterSalesRepairDetailListVO vo : listVO) {
            vo.setState(baseDataUtil.getDictName(vo.getState(), "maintenanceGangState"));
            vo.setType(baseDataUtil.getDictName(vo.getType(), "maintainType"));
            vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Paging values are copied from the request object after the query, so any counts the
        // service set on that same object appear in the response.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesRepairDetailPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesRepairDetailInfoVO> info(@PathVariable("id") String id) {
        // Returns the entity converted field by field to the info view, without the dictionary
        // translation the list endpoint applies.
        AfterSalesRepairDetailEntity entity = afterSalesRepairDetailService.getInfo(id);
        AfterSalesRepairDetailInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesRepairDetailInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesRepairDetailInfoVO> detailInfo(@PathVariable("id") String id) {
        // Performs the same lookup and conversion as info, exposed under a separate /detail path.
        AfterSalesRepairDetailEntity entity = afterSalesRepairDetailService.getInfo(id);
        AfterSalesRepairDetailInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesRepairDetailInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param afterSalesRepairDetailUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesRepairDetailUpForm afterSalesRepairDetailUpForm) throws DataException {
        // @Valid checks the form before this call, so a form that fails validation never reaches
        // the service.
        afterSalesRepairDetailService.update(id, afterSalesRepairDetailUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // The row is loaded first so the service's delete receives the whole entity. When no row
        // matches, nothing is removed, yet the response still reports success.
        AfterSalesRepairDetailEntity entity = afterSalesRepairDetailService.getInfo(id);
        if (null != entity) {
            afterSalesRepairDetailService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
}
