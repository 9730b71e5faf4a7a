/*
 * Serves the follow-up result records over REST: listing, create, single-record lookup, update and
 * delete. Every endpoint delegates storage to AfterSalesTelephoneTaskResultService and shapes the
 * reply with JsonUtil and ActionResult. The list endpoint first passes the request pagination
 * model to the service, then maps the returned entities to list VOs and echoes the paging state
 * back. Update and delete load the record by id first and act only when it exists. Create, update
 * and delete carry @DSTransactional, so each runs as one transaction.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskResultEntity;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskResultCrForm;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskResultInfoVO;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskResultListVO;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskResultPagination;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskResultUpForm;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskResultService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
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
 * 随访结果
 *
 */
@Slf4j
@RestController
@Api(tags = "随访结果", value = "visit")
@RequestMapping("/api/visit/AfterSalesTelephoneTaskResult")
public class AfterSalesTelephoneTaskResultController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesTelephoneTaskResultService afterSalesTelephoneTaskResultService;


    /**
     * 随访结果模板列表
     *
     * @param afterSalesTelephoneTaskResultPagination 模板分页模型
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesTelephoneTaskResultPagination afterSalesTelephoneTaskResultPagination) throws IOException {
        // 数据转换
        List<AfterSalesTelephoneTaskResultEntity> list = afterSalesTelephoneTaskResultService.getList(afterSalesTelephoneTaskResultPagination);

        for (AfterSalesTelephoneTaskResultEntity entity : list) {
        }

        // Each entity is mapped by JsonUtil into a list VO; the order and count of rows come
        // straight from the service result.
        List<AfterSalesTelephoneTaskResultListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesTelephoneTaskResultListVO.class);

        for (AfterSalesTelephoneTaskResultListVO vo : listVO) {
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The same pagination object was handed to getList above, so this copy reflects whatever
        // state it holds after the query, not only what the client sent.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesTelephoneTaskResultPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     * 一般提交表单请求数据
     *
     * @param afterSalesTelephoneTaskResultCrForm 模板创建模型
     * @return ignore
     */
    @PostMapping
    @RepeatSubmit(interval = 8000) // 重复提交
    @DSTransactional
    public ActionResult create(@RequestBody @Valid AfterSalesTelephoneTaskResultCrForm afterSalesTelephoneTaskResultCrForm) throws DataException {
        // 随访结果保存
        afterSalesTelephoneTaskResultService.saveResult(afterSalesTelephoneTaskResultCrForm);
        // Only the reply text depends on type. The literal "updateFollow" yields the "modified"
        // message, and any other value yields "created". StrUtil.equals returns false for a null
        // type against this literal, so a null type also gets the "created" message.
        if(StrUtil.equals(afterSalesTelephoneTaskResultCrForm.getType(),"updateFollow")){
            return ActionResult.success("修改成功");
        }
        return ActionResult.success("创建成功");
    }

    /**
     * 表单信息，修改也用到
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesTelephoneTaskResultInfoVO> info(@PathVariable("id") String id) {
        // Lookup and mapping are identical to detailInfo. No existence check is made here, so this
        // method never turns a missing id into a failure reply.
        AfterSalesTelephoneTaskResultEntity entity = afterSalesTelephoneTaskResultService.getInfo(id);
        AfterSalesTelephoneTaskResultInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesTelephoneTaskResultInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 表单信息，详细信息也用到
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesTelephoneTaskResultInfoVO> detailInfo(@PathVariable("id") String id) {
        AfterSalesTelephoneTaskResultEntity entity = afterSalesTelephoneTaskResultService.getInfo(id);
        AfterSalesTelephoneTaskResultInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesTelephoneTaskResultInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     * @param id 主键值
     * @param afterSalesTelephoneTaskResultUpForm 模板修改模型
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesTelephoneTaskResultUpForm afterSalesTelephoneTaskResultUpForm) throws DataException {
        userProvider.get();
        // The lookup only guards existence; the loaded entity is not merged with the form. A
        // missing id returns the fail reply without calling the service update.
        AfterSalesTelephoneTaskResultEntity entity = afterSalesTelephoneTaskResultService.getInfo(id);
        if (entity != null) {
            // The form becomes a fresh entity. The target row is chosen by the path id, which is
            // passed to the service separately, not by any id inside the form.
            AfterSalesTelephoneTaskResultEntity subentity = JsonUtil.getJsonToBean(afterSalesTelephoneTaskResultUpForm, AfterSalesTelephoneTaskResultEntity.class);
            afterSalesTelephoneTaskResultService.update(id,subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Deletion happens only when the record is found, yet the reply is success either way, so
        // repeating a delete or deleting an unknown id looks the same to the client.
        AfterSalesTelephoneTaskResultEntity entity = afterSalesTelephoneTaskResultService.getInfo(id);
        if (entity != null) {
            afterSalesTelephoneTaskResultService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
