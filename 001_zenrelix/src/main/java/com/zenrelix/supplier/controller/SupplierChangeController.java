/*
 * Serves REST endpoints under /api/supplier/SupplierChange for supplier change requests, each a
 * main record that owns product-change rows linked by supplierChangeId. Create and update write
 * the main record, then its child rows, then hand the record to the workflow engine through
 * FlowUtil.saveOrSubmit under a fixed flow engine id. The record id doubles as the workflow key:
 * list reads each row's task status by it, and delete removes the submitted task by it before
 * deleting the record and its children. Update replaces all child rows instead of merging them.
 */
package com.zenrelix.supplier.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.supplier.entity.SupplierChangeEntity;
import com.zenrelix.supplier.entity.SupplierProductChangeEntity;
import com.zenrelix.supplier.model.supplierchange.SupplierChangeCrForm;
import com.zenrelix.supplier.model.supplierchange.SupplierChangeInfoVO;
import com.zenrelix.supplier.model.supplierchange.SupplierChangeListVO;
import com.zenrelix.supplier.model.supplierchange.SupplierChangePagination;
import com.zenrelix.supplier.model.supplierchange.SupplierChangeUpForm;
import com.zenrelix.supplier.model.supplierchange.SupplierProductChangeModel;
import com.zenrelix.supplier.service.SupplierChangeService;
import com.zenrelix.supplier.service.SupplierProductChangeService;
import com.zenrelix.supplier.service.SupplierService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;
import java.util.Map;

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

@Slf4j
@RestController
@Api(tags = "供应商信息变更", value = "supplier")
@RequestMapping("/api/supplier/SupplierChange")
public class SupplierChangeController {

    /**
     * Turns user ids into display values and dictionary codes into dictionary names for the list
     * and info responses.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * Service for main change records; info also uses it to load a record's product-change
     * children.
     */
    @Autowired
    private SupplierChangeService contractsupplierchangeService;
    /**
     * Service for product-change child rows; used to save rows one at a time and to bulk-remove
     * them by parent id.
     */
    @Autowired
    private SupplierProductChangeService supplierProductChangeService;
    /**
     * Used only in list, to turn each record's supplier id into the supplier name.
     */
    @Autowired
    private SupplierService supplierService;



    /**
     * Each entity is rewritten before conversion, so the VOs carry display text in fields that
     * held ids: creator and modifier become user display values, and changeContent becomes a
     * dictionary name looked up under a fixed dictionary id.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SupplierChangePagination contractsupplierchangePagination) throws IOException {
        List<SupplierChangeEntity> list = contractsupplierchangeService.getList(contractsupplierchangePagination);
        for (SupplierChangeEntity entity : list) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
            // After this line supplierId holds the supplier name, so callers of list receive
            // names, not ids, in that field.
            entity.setSupplierId(supplierService.getInfo(entity.getSupplierId()).getSupplierName());
            entity.setChangeContent(baseDataUtil.getDictName(entity.getChangeContent(),"507474965977633029"));
        }

        List<SupplierChangeListVO> listVO = JsonUtil.getJsonToList(list, SupplierChangeListVO.class);
        for (SupplierChangeListVO supplierChangeListVO : listVO) {

        }


        for (SupplierChangeListVO supplierChangeListVO : listVO) {
            // The workflow task is looked up by the record id, which create used as the flow key;
            // flowState is that task's status, or null when no submitted task exists.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(supplierChangeListVO.getId(), FlowTaskEntity::getStatus);
            if(flowTaskEntity != null){
                supplierChangeListVO.setFlowState(flowTaskEntity.getStatus());
            }else{
                supplierChangeListVO.setFlowState(null );
            }
        }


        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The page info comes from the same pagination object that getList received, copied after
        // that call returned.
        PaginationVO page = JsonUtil.getJsonToBean(contractsupplierchangePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid Map<String,Object> crData) throws DataException,WorkFlowException {
        SupplierChangeCrForm contractsupplierchangeCrForm= JsonUtil.getJsonToBean(crData, SupplierChangeCrForm.class);
        // The same flow engine id is used in update, so both endpoints hand records to one
        // workflow definition.
        String flowEngineId = "507448943886471365";
        // Generated before saving because the same id is the entity key, the parent key of every
        // child row and the business key given to saveOrSubmit.
        String mainId = RandomUtil.uuId();
        final UserInfo userInfo = userProvider.get();
        // Creator fields are set on the form before it is copied into the entity, so the entity
        // receives them through the JSON conversion.
        contractsupplierchangeCrForm.setCreatorUserId(userInfo.getUserId());
        contractsupplierchangeCrForm.setCreatorTime(DateUtil.getNow());
        SupplierChangeEntity entity= JsonUtil.getJsonToBean(contractsupplierchangeCrForm, SupplierChangeEntity.class);
        entity.setId(mainId);
        contractsupplierchangeService.save(entity);

        // Each submitted child row gets a fresh id and the new parent id; an empty list saves no
        // children.
        List<SupplierProductChangeEntity> ContractSupplierProductChangeList=  JsonUtil.getJsonToList(contractsupplierchangeCrForm.getContractsupplierproductchangeList(), SupplierProductChangeEntity.class);
        for(SupplierProductChangeEntity entitys:ContractSupplierProductChangeList){
            entitys.setId(RandomUtil.uuId());
            entitys.setSupplierChangeId(entity.getId());
            supplierProductChangeService.save(entitys);
        }
        // Runs after all rows are saved, passing the task id, template id, status and supplier
        // name from the form together with the saved entity and its id.
        FlowUtil.saveOrSubmit(contractsupplierchangeCrForm.getTaskId(),flowEngineId,contractsupplierchangeCrForm.getTemplateId(),
                mainId,entity,contractsupplierchangeCrForm.getStatus(),contractsupplierchangeCrForm.getSupplierName());
       return ActionResult.success("保存成功");
    }



    /**
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<SupplierChangeInfoVO> info(@PathVariable("id") String id){
        // Returns a failure when no record matches the id; otherwise it fills in user display
        // values and attaches the child rows.
        SupplierChangeEntity entity = contractsupplierchangeService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        SupplierChangeInfoVO vo = JsonUtil.getJsonToBean(entity, SupplierChangeInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if(vo.getCreatorTime() != null){
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if(vo.getLastModifyTime() != null){
            vo.setLastModifyTime(vo.getLastModifyTime());
        }

        // Children are loaded by parent id and converted to SupplierProductChangeModel for the
        // response.
        List<SupplierProductChangeEntity> ContractSupplierProductChangeList=  contractsupplierchangeService.GetContractSupplierProductChangeList(id);
        for (SupplierProductChangeEntity entity1 : ContractSupplierProductChangeList) {

        }
        vo.setContractsupplierproductchangeList(JsonUtil.getJsonToList(ContractSupplierProductChangeList, SupplierProductChangeModel.class));
        return ActionResult.success(vo);
    }


    /**
     *
     * @param id 主键
     * 
     * @param upData
     * @return
     * @throws DataException
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid Map<String,Object> upData) throws DataException,WorkFlowException {
        SupplierChangeUpForm contractsupplierchangeUpForm= JsonUtil.getJsonToBean(upData, SupplierChangeUpForm.class);
        String flowEngineId = "507448943886471365";
        UserInfo userInfo = userProvider.get();
        // The stored record is needed both to confirm it exists and to keep its creator fields.
        SupplierChangeEntity entity=contractsupplierchangeService.getInfo(id);
        if (entity!= null) {
            contractsupplierchangeUpForm.setLastModifyUserId(userInfo.getUserId());
            contractsupplierchangeUpForm.setLastModifyTime(DateUtil.getNow());
            SupplierChangeEntity subentity= JsonUtil.getJsonToBean(contractsupplierchangeUpForm, SupplierChangeEntity.class);
            // Creator user and time are copied from the stored record so the update does not
            // replace them with whatever the form carried for those fields.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            contractsupplierchangeService.update(id, subentity);

            // Children are replaced wholesale: every row with this parent id is removed, then the
            // submitted list is inserted with new ids, so child ids change on every update.
            QueryWrapper<SupplierProductChangeEntity> ContractSupplierProductChangequeryWrapper = new QueryWrapper<>();
            ContractSupplierProductChangequeryWrapper.lambda().eq(SupplierProductChangeEntity::getSupplierChangeId,entity.getId());
            supplierProductChangeService.remove(ContractSupplierProductChangequeryWrapper);
            List<SupplierProductChangeEntity> ContractSupplierProductChangeList=  JsonUtil.getJsonToList(contractsupplierchangeUpForm.getContractsupplierproductchangeList(), SupplierProductChangeEntity.class);
            for(SupplierProductChangeEntity entitys:ContractSupplierProductChangeList){
                entitys.setId(RandomUtil.uuId());
                entitys.setSupplierChangeId(entity.getId());
                supplierProductChangeService.save(entitys);
            }

            // Uses the existing record id as the workflow key, matching the id create passed.
            FlowUtil.saveOrSubmit(contractsupplierchangeUpForm.getTaskId(),flowEngineId,contractsupplierchangeUpForm.getTemplateId(),
                    id,subentity,contractsupplierchangeUpForm.getStatus(),contractsupplierchangeUpForm.getSupplierName());
       return ActionResult.success("更新成功");
        }
        // Returned only when no record matches the id; nothing is written in that case.
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        SupplierChangeEntity entity =contractsupplierchangeService.getInfo(id);
        if(entity != null){

            // The workflow task is removed first, and only when a submitted one exists. A
            // WorkFlowException there is printed and a failure is returned without deleting.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            if (taskEntity != null) {
                try {
                    FlowUtil.delete(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                    return ActionResult.fail("删除失败");
                }

            }
            // The main record is deleted before its child rows are removed by parent id.
            contractsupplierchangeService.delete(entity);
            QueryWrapper<SupplierProductChangeEntity> queryWrapperContractSupplierProductChange = new QueryWrapper<>();
            queryWrapperContractSupplierProductChange.lambda().eq(SupplierProductChangeEntity::getSupplierChangeId,entity.getId());
            supplierProductChangeService.remove(queryWrapperContractSupplierProductChange);
        }
        // Success is returned even when no record matched the id.
        return ActionResult.success("删除成功");
    }

}
