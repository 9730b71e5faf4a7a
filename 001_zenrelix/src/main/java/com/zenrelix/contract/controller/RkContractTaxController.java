/*
 * Serves the REST endpoints for contract tax lines, backed by RkContractTaxService. Create, update
 * and delete each run their body inside a synchronized block on the shared $lock object, so within
 * this controller instance only one of them executes at a time. Under Spring's default singleton
 * scope, that single instance serves every request. These three write endpoints also carry
 * @RepeatSubmit and @DSTransactional, while the read endpoints take no lock. Create builds the
 * entity in the controller and gives it a freshly generated RandomUtil.uuId() key before saving
 * it.
 */
package com.zenrelix.contract.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxCrForm;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxPagination;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxUpForm;
import com.zenrelix.contract.service.RkContractTaxService;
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
 * 多税率
 *
 */
@RestController
@Api(tags = "多税率", value = "contract")
@RequestMapping("/api/contract/RkContractTax")
public class RkContractTaxController {
    private static final Logger log = LoggerFactory.getLogger(RkContractTaxController.class);


    /**
     * 列表
     *
     * @param rkContractTaxPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractTaxPagination rkContractTaxPagination) throws IOException {
        // The whole pagination body goes to the service, so filtering and paging are decided
        // there.
        List<RkContractTaxEntity> list = rkContractTaxService.getList(rkContractTaxPagination);
        //处理id字段转名称，若需要转名称在实体中添加相应字段即可
        for (RkContractTaxEntity entity : list) {
        }
        // The entities are converted into list view objects, which are what the response carries.
        List<RkContractTaxListVO> listVO = JsonUtil.getJsonToList(list, RkContractTaxListVO.class);
        //列表返回参数格式化
        for (RkContractTaxListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination object is converted after the query, so the response echoes its paging
        // values as they stand then.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractTaxPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * A zero-length array that serves only as a monitor object. Because it is an instance field,
     * the mutual exclusion covers this controller instance only, and every write endpoint below
     * synchronizes on this same object.
     */
    private final Object $lock = new Object[0];
	@Autowired
	private BaseDataUtil baseDataUtil;
	@Autowired
	private UserProvider userProvider;
    /**
     * Performs all reads and writes for the tax lines; this controller holds no data of its own.
     */
    @Autowired
    private RkContractTaxService rkContractTaxService;

	@RepeatSubmit
	@PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkContractTaxCrForm rkContractTaxCrForm) throws DataException {
		{
			synchronized ($lock) {
				// The key is generated inside the lock. Calling setId after the conversion means
				// the saved entity carries this generated key and not any id the form might
				// supply.
				String mainId = RandomUtil.uuId();
				userProvider.get();
				RkContractTaxEntity entity= JsonUtil.getJsonToBean(rkContractTaxCrForm, RkContractTaxEntity.class);
				entity.setId(mainId);
				rkContractTaxService.save(entity);
				return ActionResult.success("创建成功");
			}
		}
    }


    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractTaxInfoVO> info(@PathVariable("id") String id){
            RkContractTaxEntity entity = rkContractTaxService.getInfo(id);
    		RkContractTaxInfoVO vo=JsonUtil.getJsonToBean(entity,RkContractTaxInfoVO.class);
            return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkContractTaxInfoVO> detailInfo(@PathVariable("id") String id){
        RkContractTaxEntity entity = rkContractTaxService.getInfo(id);
        RkContractTaxInfoVO vo=JsonUtil.getJsonToBean(entity,RkContractTaxInfoVO.class);
        return ActionResult.success(vo);
    }

	@RepeatSubmit
	@PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractTaxUpForm rkContractTaxUpForm) throws DataException {
		{
			synchronized ($lock) {
				userProvider.get();
				// The lookup and the write happen under the same lock, so no other write endpoint
				// in this controller can remove the row between the existence check and the
				// update.
				RkContractTaxEntity entity = rkContractTaxService.getInfo(id);
				if(entity!= null){
					// The form becomes a fresh entity, which the service applies to the row picked
					// by the path id.
					RkContractTaxEntity subentity= JsonUtil.getJsonToBean(rkContractTaxUpForm, RkContractTaxEntity.class);
					rkContractTaxService.update(id,subentity);
					return ActionResult.success("更新成功");
				}else{
					// An unknown id yields this fail result, and the service's update is never
					// called.
					return ActionResult.fail("更新失败，数据不存在");
				}
			}
		}
    }


	@RepeatSubmit
	@DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
		{
			synchronized ($lock) {
				// An unknown id skips the service call, but success is still returned, so repeated
				// deletes give the same response.
				RkContractTaxEntity entity = rkContractTaxService.getInfo(id);
				if(entity!= null){
					rkContractTaxService.delete(entity);
				}
				return ActionResult.success("删除成功");
			}
		}
    }
}
