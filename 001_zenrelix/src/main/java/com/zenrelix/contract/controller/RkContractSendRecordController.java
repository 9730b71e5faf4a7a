/*
 * Serves the REST endpoints for send records, handing all storage work to
 * RkContractSendRecordService and wrapping each outcome in an ActionResult. The read endpoints
 * fetch entities from the service and turn them into view objects through JsonUtil. The write
 * endpoints run under the dynamic-datasource @DSTransactional annotation, so an exception thrown
 * during the call rolls back its changes. The service can also report a business failure from
 * create through an "error" entry in the map it returns. The contract-scoped list is the only
 * endpoint that rewrites rows before returning them: it replaces the creator id with a value from
 * BaseDataUtil.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractSendRecordEntity;
import com.zenrelix.contract.model.rkcontractsendrecord.RkContractSendRecordCrForm;
import com.zenrelix.contract.model.rkcontractsendrecord.RkContractSendRecordInfoVO;
import com.zenrelix.contract.model.rkcontractsendrecord.RkContractSendRecordListVO;
import com.zenrelix.contract.model.rkcontractsendrecord.RkContractSendRecordPagination;
import com.zenrelix.contract.model.rkcontractsendrecord.RkContractSendRecordUpForm;
import com.zenrelix.contract.service.RkContractSendRecordService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.HashMap;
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
 * 发货登记
 *
 */
@RestController
@Api(tags = "发货登记", value = "contract")
@RequestMapping("/api/contract/RkContractSendRecord")
public class RkContractSendRecordController {
    private static final Logger log = LoggerFactory.getLogger(RkContractSendRecordController.class);

    /**
     * Used only by getListByContractId, to turn each creator id into the value the client
     * receives.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractSendRecordService rkContractSendRecordService;

    /**
     * 列表
     *
     * @param rkContractSendRecordPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractSendRecordPagination rkContractSendRecordPagination) throws IOException {
        // The whole pagination body goes to the service, so filtering and paging are decided
        // there.
        List<RkContractSendRecordEntity> list = rkContractSendRecordService.getList(rkContractSendRecordPagination);
        //处理id字段转名称，若需要转名称在实体中添加相应字段即可
        for (RkContractSendRecordEntity entity : list) {
        }
        // The service returns entities, and these are converted into list view objects before they
        // reach the client.
        List<RkContractSendRecordListVO> listVO = JsonUtil.getJsonToList(list, RkContractSendRecordListVO.class);
        //列表返回参数格式化
        for (RkContractSendRecordListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination object is converted only after the query has run, so the response echoes
        // whatever paging values it holds at that point.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractSendRecordPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * The service's returned map decides the outcome. Hutool's ObjectUtil.isEmpty treats both null
     * and "" as empty, so a missing "error" key and an empty message both count as success. A
     * DataException from the service is not turned into a fail result: it propagates, and the
     * transaction rolls back.
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkContractSendRecordCrForm rkContractSendRecordCrForm) throws DataException {
        HashMap map = rkContractSendRecordService.createSend(rkContractSendRecordCrForm);
        // Example: a map {"error": "x"} yields fail("x"), while {} or {"error": ""} yields the
        // success message.
        if(ObjectUtil.isEmpty(map.get("error"))) {
            return ActionResult.success("登记成功");
        } else {
            // The check above has already excluded null, so this toString call cannot throw a
            // NullPointerException.
            return ActionResult.fail(map.get("error").toString());
        }
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractSendRecordInfoVO> info(@PathVariable("id") String id) {
        // Nothing checks here whether the record exists: the service result is converted directly
        // and wrapped in a success result.
        RkContractSendRecordEntity entity = rkContractSendRecordService.getInfo(id);
        RkContractSendRecordInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractSendRecordInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkContractSendRecordInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same lookup and conversion as info, served on a separate path.
        RkContractSendRecordEntity entity = rkContractSendRecordService.getInfo(id);
        RkContractSendRecordInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractSendRecordInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param rkContractSendRecordUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractSendRecordUpForm rkContractSendRecordUpForm) throws DataException {
        userProvider.get();
        // The record is looked up first, so an unknown id returns a fail result and service.update
        // is never called. When the record is found, the form becomes a fresh entity and goes to
        // the service together with the path id.
        RkContractSendRecordEntity entity = rkContractSendRecordService.getInfo(id);
        if (entity != null) {
            RkContractSendRecordEntity subentity = JsonUtil.getJsonToBean(rkContractSendRecordUpForm, RkContractSendRecordEntity.class);
            rkContractSendRecordService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id is skipped without any error, and success is returned either way, so
        // deleting the same id twice gives the same response.
        RkContractSendRecordEntity entity = rkContractSendRecordService.getInfo(id);
        if (entity != null) {
            rkContractSendRecordService.deleteSendRecord(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 列表
     *
     * @param contractId
     * @return
     */
    @GetMapping("/getListByContractId/{contractId}")
    public ActionResult getListByContractId(@PathVariable("contractId") String contractId) {
        // Unlike list, this endpoint takes only a contract id and returns a plain list with no
        // pagination wrapper.
        List<RkContractSendRecordEntity> list = rkContractSendRecordService.getListByContractId(contractId);
        List<RkContractSendRecordListVO> listVO = JsonUtil.getJsonToList(list, RkContractSendRecordListVO.class);
        for (RkContractSendRecordListVO rkContractSendRecordVO : listVO) {
            // Each creator id is overwritten with the result of userSelectValueNoAccount for that
            // id, so callers receive that value in place of the raw id.
            rkContractSendRecordVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(rkContractSendRecordVO.getCreatorUserId()));
        }
        return ActionResult.success(listVO);

    }
}
