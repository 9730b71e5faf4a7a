/*
 * Serves the REST endpoints for the contract–settlement link records, delegating every operation
 * to RkContractSettlementService. Create and update pass the validated form to the service without
 * converting it, so the entity is built and its id assigned there. None of these endpoints carries
 * @DSTransactional or any other transaction annotation of its own. Reads convert entities into
 * view objects through JsonUtil. Delete looks the row up first and reports success whether or not
 * the row existed.
 */
package com.zenrelix.contract.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractSettlementEntity;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementCrForm;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementInfoVO;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementListVO;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementPagination;
import com.zenrelix.contract.model.rkcontractsettlement.RkContractSettlementUpForm;
import com.zenrelix.contract.service.RkContractSettlementService;
import com.zenrelix.system.permission.util.BaseDataUtil;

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
 * 合同智医结算关联表
 *
 */
@RestController
@Api(tags = "合同智医结算关联表", value = "contract")
@RequestMapping("/api/contract/RkContractSettlement")
public class RkContractSettlementController {
    private static final Logger log = LoggerFactory.getLogger(RkContractSettlementController.class);

	@Autowired
	private BaseDataUtil baseDataUtil;
	@Autowired
	private UserProvider userProvider;
    @Autowired
    private RkContractSettlementService rkContractSettlementService;

    /**
     * 列表
     *
     * @param rkContractSettlementPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractSettlementPagination rkContractSettlementPagination) throws IOException {
        // The full pagination body goes to the service, which applies any filters and paging it
        // carries.
        List<RkContractSettlementEntity> list = rkContractSettlementService.getList(rkContractSettlementPagination);
        //处理id字段转名称，若需要转名称在实体中添加相应字段即可
        for (RkContractSettlementEntity entity : list) {
        }
        // The entities are converted into list view objects, which are what the response carries.
        List<RkContractSettlementListVO> listVO = JsonUtil.getJsonToList(list, RkContractSettlementListVO.class);
        //列表返回参数格式化
        for (RkContractSettlementListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination object is converted after the query, so the response echoes its paging
        // values as they stand at that moment.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractSettlementPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

	@PostMapping
    public ActionResult create(@RequestBody @Valid RkContractSettlementCrForm rkContractSettlementCrForm) throws DataException {
		// The form goes to the service as is. A DataException from the service propagates to the
		// caller; otherwise the success message is returned.
		rkContractSettlementService.create(rkContractSettlementCrForm);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractSettlementInfoVO> info(@PathVariable("id") String id){
            // Nothing checks here whether the record exists: the service result is converted and
            // wrapped in a success result directly.
            RkContractSettlementEntity entity = rkContractSettlementService.getInfo(id);
    		RkContractSettlementInfoVO vo=JsonUtil.getJsonToBean(entity,RkContractSettlementInfoVO.class);
            return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkContractSettlementInfoVO> detailInfo(@PathVariable("id") String id){
        // Same lookup and conversion as info, exposed on a separate path.
        RkContractSettlementEntity entity = rkContractSettlementService.getInfo(id);
        RkContractSettlementInfoVO vo=JsonUtil.getJsonToBean(entity,RkContractSettlementInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param rkContractSettlementUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractSettlementUpForm rkContractSettlementUpForm) throws DataException {
			// This endpoint does not check that the record exists; it reports success whenever the
			// service call returns without throwing.
			rkContractSettlementService.update(id,rkContractSettlementUpForm);
			return ActionResult.success("更新成功");
    }


    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id){
            // An unknown id skips the service call, and success is still returned, so repeating a
            // delete gives the same response.
            RkContractSettlementEntity entity = rkContractSettlementService.getInfo(id);
            if(entity!= null){
                rkContractSettlementService.delete(entity);
            }
            return ActionResult.success("删除成功");
    }
}
