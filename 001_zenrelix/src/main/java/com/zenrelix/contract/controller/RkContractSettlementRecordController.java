/*
 * Serves the REST endpoints for settlement records, backed by RkContractSettlementRecordService.
 * The list endpoint reads the records of one contract, then enriches each row with that contract's
 * code and amount, fetched through RkContractService. Create and update hand the validated form to
 * the record service without converting it first. Reads turn entities into view objects through
 * JsonUtil, and delete reports success whether or not the record existed. None of these endpoints
 * carries a transaction annotation.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractSettlementRecordEntity;
import com.zenrelix.contract.model.rkcontractsettlementrecord.RkContractSettlementRecordCrForm;
import com.zenrelix.contract.model.rkcontractsettlementrecord.RkContractSettlementRecordInfoVO;
import com.zenrelix.contract.model.rkcontractsettlementrecord.RkContractSettlementRecordListVO;
import com.zenrelix.contract.model.rkcontractsettlementrecord.RkContractSettlementRecordPagination;
import com.zenrelix.contract.model.rkcontractsettlementrecord.RkContractSettlementRecordUpForm;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractSettlementRecordService;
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
 * 智医结算比例调整记录
 *
 */
@RestController
@Api(tags = "智医结算比例调整记录", value = "contract")
@RequestMapping("/api/contract/RkContractSettlementRecord")
public class RkContractSettlementRecordController {
    private static final Logger log = LoggerFactory.getLogger(RkContractSettlementRecordController.class);

	@Autowired
	private BaseDataUtil baseDataUtil;
	@Autowired
	private UserProvider userProvider;
    /**
     * Supplies the records themselves, by contract id or by record id, and performs the writes.
     */
    @Autowired
    private RkContractSettlementRecordService rkContractSettlementRecordService;
    /**
     * Used only by list, to look up the contract behind each record.
     */
    @Autowired
    private RkContractService rkContractService;
    /**
     * 列表
     *
     * @param rkContractSettlementRecordPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractSettlementRecordPagination rkContractSettlementRecordPagination) throws IOException {
        // Only contractId is read from the pagination body. The other paging fields never reach
        // the service and are simply echoed back in the response.
        List<RkContractSettlementRecordEntity> contractList = rkContractSettlementRecordService.getListByContractId(rkContractSettlementRecordPagination.getContractId());
        List<RkContractSettlementRecordListVO> listVO = JsonUtil.getJsonToList(contractList, RkContractSettlementRecordListVO.class);
        // Each row triggers its own getById call, so n records mean n contract lookups, even when
        // they all name the same contract.
        for(RkContractSettlementRecordListVO vo:listVO) {
            RkContractEntity contractEntity = rkContractService.getById(vo.getContractId());
            // If no contract is found, this loop leaves the row's code and amount untouched, and
            // the row is still returned.
            if(ObjectUtil.isNotEmpty(contractEntity)) {
                vo.setContractCode(contractEntity.getContractCode());
                vo.setContractAmount(contractEntity.getContractAmount());
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination body is echoed back as it was received, because this endpoint does not
        // pass it to any query.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractSettlementRecordPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

	@PostMapping
    public ActionResult create(@RequestBody @Valid RkContractSettlementRecordCrForm rkContractSettlementRecordCrForm) throws DataException {
		// The service receives the form without conversion. A DataException propagates to the
		// caller; otherwise the success message is returned.
		rkContractSettlementRecordService.create(rkContractSettlementRecordCrForm);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractSettlementRecordInfoVO> info(@PathVariable("id") String id){
            // There is no existence check: whatever the service returns is converted and wrapped
            // in a success result.
            RkContractSettlementRecordEntity entity = rkContractSettlementRecordService.getInfo(id);
    		RkContractSettlementRecordInfoVO vo=JsonUtil.getJsonToBean(entity,RkContractSettlementRecordInfoVO.class);
            return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkContractSettlementRecordInfoVO> detailInfo(@PathVariable("id") String id){
        // Same lookup and conversion as info, served on a separate path.
        RkContractSettlementRecordEntity entity = rkContractSettlementRecordService.getInfo(id);
        RkContractSettlementRecordInfoVO vo=JsonUtil.getJsonToBean(entity,RkContractSettlementRecordInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param rkContractSettlementRecordUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractSettlementRecordUpForm rkContractSettlementRecordUpForm) throws DataException {
			// No existence check happens here; success is reported whenever the service returns
			// without throwing.
			rkContractSettlementRecordService.update(id,rkContractSettlementRecordUpForm);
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
            // An unknown id skips the service call, yet success is still returned, so repeated
            // deletes give the same response.
            RkContractSettlementRecordEntity entity = rkContractSettlementRecordService.getInfo(id);
            if(entity!= null){
                rkContractSettlementRecordService.delete(entity);
            }
            return ActionResult.success("删除成功");
    }
}
