/*
 * Serves REST endpoints for communication records, handing each request to the record service and
 * wrapping the result in an ActionResult. Listing is the only endpoint that reshapes data.
 * Entities are copied into list VOs through JSON. Each VO then gets its creator resolved to a
 * display value, and its comma-separated product ids are turned into product names through the
 * product service. Info and detail return the same unenriched VO for an id. Delete looks the
 * record up first so it can pass the entity, not the id, to the service.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.collection.CollectionUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesCommunicationRecordEntity;
import com.zenrelix.visit.model.aftersalescommunicationrecord.AfterSalesCommunicationRecordCrForm;
import com.zenrelix.visit.model.aftersalescommunicationrecord.AfterSalesCommunicationRecordInfoVO;
import com.zenrelix.visit.model.aftersalescommunicationrecord.AfterSalesCommunicationRecordListVO;
import com.zenrelix.visit.model.aftersalescommunicationrecord.AfterSalesCommunicationRecordPagination;
import com.zenrelix.visit.model.aftersalescommunicationrecord.AfterSalesCommunicationRecordUpForm;
import com.zenrelix.visit.service.AfterSalesCommunicationRecordService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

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
 * 沟通记录
 */
@RestController
@Api(tags = "沟通记录", value = "visit")
@RequestMapping("/api/visit/AfterSalesCommunicationRecord")
public class AfterSalesCommunicationRecordController {

    private static final Logger log = LoggerFactory.getLogger(AfterSalesCommunicationRecordController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesCommunicationRecordService afterSalesCommunicationRecordService;
    /**
     * Used only by the list endpoint, to turn stored product ids into names.
     */
    @Autowired
    private CrmProductService crmProductService;

    /**
     * 列表
     *
     * @param afterSalesCommunicationRecordPagination 分页模型
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesCommunicationRecordPagination afterSalesCommunicationRecordPagination) throws IOException {

        // The pagination object goes to the service and is copied into the response later, so it
        // is read again after getList has run.
        List<AfterSalesCommunicationRecordEntity> list = afterSalesCommunicationRecordService.getList(afterSalesCommunicationRecordPagination);
        for (AfterSalesCommunicationRecordEntity entity : list) {
        }
        // Conversion goes through JSON, so values carry over by matching field names between the
        // entity and the list VO.
        List<AfterSalesCommunicationRecordListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesCommunicationRecordListVO.class);
        for(AfterSalesCommunicationRecordListVO vo : listVO) {
            // The creator id field is overwritten in place with the resolved display value, so the
            // returned creatorUserId holds that value rather than the raw id.
            vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
            if (StringUtils.isNotEmpty(vo.getProductId())) {
                // productId holds ids separated by commas; for example "p1,p2" yields two ids,
                // while a lone "," splits to an empty list, which the next check skips.
                List<String> ids = Arrays.asList(vo.getProductId().split(","));
                if (CollectionUtil.isNotEmpty(ids)) {
                    // The ids are rejoined with commas and fetched in one service call per VO, so
                    // a page of n records makes up to n product lookups.
                    List<CrmProductEntity> productEntities = crmProductService.getInfoByListId(StringUtils.join(ids, ","));
                    if (CollectionUtil.isNotEmpty(productEntities)) {
                        // Names are joined with commas in the order the service returns them; if
                        // no product is found, productName is left as the entity copy set it.
                        vo.setProductName(productEntities.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(",")));
                    }
                }
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination is built by copying the request object after the service call, so the
        // response carries whatever page values it holds at that point.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesCommunicationRecordPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);

    }

    /**
     * 创建
     *
     * @param afterSalesCommunicationRecordCrForm 表单对象
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid AfterSalesCommunicationRecordCrForm afterSalesCommunicationRecordCrForm) throws DataException, ParseException {
        // The form is checked by @Valid before this call; any DataException or ParseException from
        // the service leaves the endpoint unhandled here.
        afterSalesCommunicationRecordService.create(afterSalesCommunicationRecordCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesCommunicationRecordInfoVO> info(@PathVariable("id") String id) {
        //封装返回
        AfterSalesCommunicationRecordEntity entity = afterSalesCommunicationRecordService.getInfo(id);
        // Unlike the list view, no creator or product names are resolved; the VO carries stored
        // values as copied.
        AfterSalesCommunicationRecordInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesCommunicationRecordInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesCommunicationRecordInfoVO> detailInfo(@PathVariable("id") String id) {
        //封装返回
        AfterSalesCommunicationRecordEntity entity = afterSalesCommunicationRecordService.getInfo(id);
        // Returns the same result as info; the two endpoints differ only in path.
        AfterSalesCommunicationRecordInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesCommunicationRecordInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                                  主键值
     * @param afterSalesCommunicationRecordUpForm 表单对象
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesCommunicationRecordUpForm afterSalesCommunicationRecordUpForm) throws DataException {
        afterSalesCommunicationRecordService.update(id,afterSalesCommunicationRecordUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Deletion is by entity, so the record is loaded first; an unknown id skips the delete and
        // still reports success.
        AfterSalesCommunicationRecordEntity entity = afterSalesCommunicationRecordService.getInfo(id);
        if(entity!= null){
            afterSalesCommunicationRecordService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
