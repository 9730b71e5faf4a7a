/*
 * Exposes REST endpoints for attachment records tied to contracts, projects, plans, invoices and
 * generic object ids. Create, replace, update and delete endpoints do the following: map request
 * forms to entities through JSON field names, give new rows fresh UUID ids, and save through the
 * attachment service. Each of them runs inside a datasource transaction and holds one shared lock.
 * Delete also resets "has attachment" flags on the linked plan detail, project or contract row
 * once the last matching attachment is gone. Read endpoints turn entities into view objects and
 * swap raw user ids and type codes for display values through BaseDataUtil. Download builds a
 * storage path, rejects unsafe path text and returns a link from UploaderUtil.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.constant.MsgCode;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkProjectPlanDetailEntity;
import com.zenrelix.contract.mapper.RkAttachmentMapper;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentFileListVO;
import com.zenrelix.contract.model.rkattachment.RkAttachmentInfoVO;
import com.zenrelix.contract.model.rkattachment.RkAttachmentListVO;
import com.zenrelix.contract.model.rkattachment.RkAttachmentPagination;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectUpForm;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectPlanDetailService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.math.BigDecimal;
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

@Slf4j
@RestController
@Api(tags = "附件", value = "contract")
@RequestMapping("/api/contract/RkAttachment")
public class RkAttachmentController {

    /**
     * Fetches one page through the service, then shapes it for display before returning it with
     * the paging data.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkAttachmentPagination rkAttachmentPagination) throws IOException {
        List<RkAttachmentEntity> list = rkAttachmentService.getList(rkAttachmentPagination);
        // 文件地址转文件名
        for (RkAttachmentEntity entity : list) {
            // The url is overwritten on the entity itself, before mapping, so the list view
            // objects receive only the file name taken from the stored JSON and never the stored
            // url.
            entity.setUrl(baseDataUtil.getFileNameInJson(entity.getUrl()));
        }
        // Mapping copies fields by matching names; the creator id is then replaced in place by the
        // display value from userSelectValue.
        List<RkAttachmentListVO> listVO = JsonUtil.getJsonToList(list, RkAttachmentListVO.class);
        for(RkAttachmentListVO rkAttachmentVO : listVO){
            //用户
            rkAttachmentVO.setCreatorUserId(baseDataUtil.userSelectValue(rkAttachmentVO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination is copied from the same request object after the query ran, so any totals the
        // service wrote into it are returned with the list.
        PaginationVO page = JsonUtil.getJsonToBean(rkAttachmentPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @GetMapping("/getListByContractIdAndFileType/{contractId}/{fileType}")
    public ActionResult getListByContractIdAndType (@PathVariable("contractId") String contractId,@PathVariable("fileType") String fileType){
        // Returns raw entities for the contract and type pair without converting url or creator.
        return ActionResult.success(rkAttachmentService.getListByContractIdAndFileType(contractId,fileType));
    }

    @GetMapping("/getListByContractIdAndFileType/{contractId}")
    public ActionResult getListByContractId (@PathVariable("contractId") String contractId){
        // This shares the path prefix of the endpoint above but takes no file type, so it returns
        // every attachment of the contract as raw entities.
        List<RkAttachmentEntity> listByContractId = rkAttachmentService.getListByContractId(contractId);
        return ActionResult.success(listByContractId);
    }

    @GetMapping("/getListByContractIdAndFileTypeNew/{contractId}")
    public ActionResult getListByContractIdNew (@PathVariable("contractId") String contractId){
        List<RkAttachmentEntity> listByContractId = rkAttachmentService.getListByContractId(contractId);
        // Each row gets a one-element attachmentEntityList holding an info view copy of itself, so
        // every row carries a list that describes only that row.
        listByContractId.stream().forEach((t)->{
            RkAttachmentInfoVO jsonToBean = JsonUtil.getJsonToBean(t, RkAttachmentInfoVO.class);
            t.setAttachmentEntityList(CollectionUtil.list(false,jsonToBean));
        });
        return ActionResult.success(listByContractId);
    }

    /**
     * A zero-length array used only as a monitor. All mutating endpoints of this controller
     * instance synchronize on it, so they run one at a time inside the instance; it does not
     * coordinate separate application instances.
     */
    private final Object lock = new Object[0];
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkAttachmentService rkAttachmentService;

    @Autowired
    private RkAttachmentMapper rkAttachmentMapper;

    @Autowired
    private RkContractProjectService contractProjectService;

    @Autowired
    private RkContractService rkContractService;

    @Autowired
    private RkProjectPlanDetailService rkProjectPlanDetailService;

    /**
     * 新建
     *
     * @param rkAttachmentCrForm 实体对象
     * @return
     */
    @PostMapping()
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkAttachmentCrForm rkAttachmentCrForm) throws DataException {
        synchronized (lock) {
            String mainId = RandomUtil.uuId();
            userProvider.get();
            // Any id carried over from the form is replaced on the next line, so the stored row
            // always gets a new UUID.
            RkAttachmentEntity entity = JsonUtil.getJsonToBean(rkAttachmentCrForm, RkAttachmentEntity.class);
            entity.setId(mainId);
            rkAttachmentService.save(entity);
            return ActionResult.success("创建成功");
        }
    }
    /**
     * 批量新建
     * @param list
     * @return
     */
    @PostMapping("createBatch")
    @RepeatSubmit
    @DSTransactional
    public ActionResult createBatch(@RequestBody @Valid List<RkAttachmentCrForm> list) throws DataException {
        synchronized (lock) {
            // Each entity gets its own UUID before a single saveBatch call; an empty list reaches
            // saveBatch unchanged.
            List<RkAttachmentEntity> entityList = JsonUtil.getJsonToList(list, RkAttachmentEntity.class);
            entityList.stream().forEach((t)->{ String mainId = RandomUtil.uuId();
                t.setId(mainId);
            });
            rkAttachmentService.saveBatch(entityList);
            return ActionResult.success("创建成功");
        }
    }

    /**
     * 批量修改
     *
     * @param list 实体对象
     * @return
     */
    @PostMapping("updateProjectBatch")
    @RepeatSubmit
    @DSTransactional
    public ActionResult updateProjectBatch(@RequestBody @Valid List<RkAttachmentCrForm> list) throws DataException {
        synchronized (lock) {
            // Replace by key. For each incoming entity, old rows are deleted first, and afterwards
            // the whole list is inserted with fresh ids.
            List<RkAttachmentEntity> entityList = JsonUtil.getJsonToList(list, RkAttachmentEntity.class);
            for (RkAttachmentEntity entity : entityList) {
                QueryWrapper<RkAttachmentEntity> queryWrapper = new QueryWrapper<>();
                // Only the non-empty ones among contract, invoice, plan and project ids become
                // conditions, joined with AND. Example: an entity with contract C1 and project P1
                // deletes every row having both C1 and P1, whatever its invoice or plan id.
                queryWrapper.lambda().eq(ObjectUtil.isNotEmpty(entity.getContractId()),RkAttachmentEntity::getContractId,entity.getContractId())
                        .eq(ObjectUtil.isNotEmpty(entity.getInvoiceId()),RkAttachmentEntity::getInvoiceId,entity.getInvoiceId())
                        .eq(ObjectUtil.isNotEmpty(entity.getPlanId()),RkAttachmentEntity::getPlanId,entity.getPlanId())
                        .eq(ObjectUtil.isNotEmpty(entity.getProjectId()),RkAttachmentEntity::getProjectId,entity.getProjectId());
                // With no condition set, the wrapper would match the whole table, and
                // removeBatchByIds would then delete every attachment, so such entities skip the
                // lookup and delete nothing.
                List<RkAttachmentEntity> oldList = queryWrapper.nonEmptyOfWhere() ? rkAttachmentService.list(queryWrapper) : null;
                if(CollectionUtil.isNotEmpty(oldList)){
                    rkAttachmentService.removeBatchByIds(oldList);
                }
            }
            //更新
            entityList.stream().forEach((t)->{ String mainId = RandomUtil.uuId();
                t.setId(mainId);
            });
            rkAttachmentService.saveBatch(entityList);
            return ActionResult.success("修改成功");
        }
    }

    @PostMapping("addProjectBatch")
    @RepeatSubmit
    @DSTransactional
    public ActionResult addProjectBatch(@RequestBody @Valid List<RkAttachmentCrForm> list) throws DataException {
        synchronized (lock) {
            List<RkAttachmentEntity> entityList = JsonUtil.getJsonToList(list, RkAttachmentEntity.class);
            //新增
            if(CollectionUtil.isNotEmpty(entityList)){
                entityList.stream().forEach((t)->{ String mainId = RandomUtil.uuId();
                    t.setId(mainId);
                });
                rkAttachmentService.saveBatch(entityList);
            }
            return ActionResult.success("上传成功");
        }
    }

    /**
     * 按项目替换附件
     * @param upForm
     * @return
     */
    @PostMapping("changeProjectBatch")
    @RepeatSubmit
    @DSTransactional
    public ActionResult changeProjectBatch(@RequestBody RkContractProjectUpForm upForm) throws DataException {
        synchronized (lock) {
            // With an empty project id nothing is deleted or added, yet the call still returns
            // success.
            if(StringUtils.isNotEmpty(upForm.getId())){
                // 先删除
                QueryWrapper<RkAttachmentEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().eq(RkAttachmentEntity::getProjectId,upForm.getId());
                // Every attachment of the project is removed before the new list is added. Sending
                // an empty attachment list therefore clears the project's attachments.
                rkAttachmentService.remove(queryWrapper);
                //紧接着进行添加
                if(CollectionUtil.isNotEmpty(upForm.getAttachmentList())){
                    List<RkAttachmentEntity> entityList = JsonUtil.getJsonToList(upForm.getAttachmentList(), RkAttachmentEntity.class);
                    entityList.stream().forEach((t)->{
                        t.setId(RandomUtil.uuId());
                        // The project id is forced from the form's id and overrides any value in
                        // the attachment. A blank file type falls back to the project type code.
                        t.setProjectId(upForm.getId());
                        if(StringUtils.isEmpty(t.getFileType())){
                            t.setFileType(AttachmentTypeEnum.PROJECT_TYPE.getType());
                        }
                    });
                    rkAttachmentService.saveBatch(entityList);
                }

            }

            return ActionResult.success("操作成功");
        }
    }

    /**
     * 获取信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkAttachmentInfoVO> info(@PathVariable("id") String id){
        // Returns the stored url unchanged. detailInfo is the variant that reports a missing
        // record as a failure and reduces the url to a file name.
        RkAttachmentEntity entity = rkAttachmentService.getInfo(id);
        RkAttachmentInfoVO vo = JsonUtil.getJsonToBean(entity, RkAttachmentInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 获取信息
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkAttachmentInfoVO> detailInfo(@PathVariable("id") String id){
        RkAttachmentEntity entity = rkAttachmentService.getInfo(id);
        if (entity == null) {
            // A missing record is reported with the FA018 message instead of an empty success.
            return ActionResult.fail(MsgCode.FA018.get());
        }
        RkAttachmentInfoVO vo = JsonUtil.getJsonToBean(entity, RkAttachmentInfoVO.class);
        vo.setUrl(baseDataUtil.getFileNameInJson(vo.getUrl()));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键
     * @param rkAttachmentUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkAttachmentUpForm rkAttachmentUpForm) throws DataException {
        synchronized (lock) {
            userProvider.get();
            // The stored row is loaded only to check that it exists. The form is mapped to a fresh
            // entity, not merged into the loaded one, and that entity is passed with the path id
            // to the service update.
            RkAttachmentEntity entity = rkAttachmentService.getInfo(id);
            if(entity != null) {
                RkAttachmentEntity subentity = JsonUtil.getJsonToBean(rkAttachmentUpForm, RkAttachmentEntity.class);
                rkAttachmentService.update(id, subentity);
                return ActionResult.success("更新成功");
            }else{
                return ActionResult.fail("更新失败，数据不存在");
            }
        }
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        synchronized (lock) {
            //变更附件时判断是否有项目计划交付物状态变更预警或接受文件状态处理
            RkAttachmentEntity entity = rkAttachmentService.getInfo(id);
            if(entity != null) {
                rkAttachmentService.delete(entity);
                // For plan attachments objId points at a plan detail row. Its deliverable flag is
                // cleared only when no attachment of any file type remains under that objId.
                if(StrUtil.equals(entity.getFileType(), "projectPlan")){
                    RkProjectPlanDetailEntity byId = rkProjectPlanDetailService.getById(entity.getObjId());
                    if(ObjectUtil.isNotNull(byId)){
                        List<RkAttachmentEntity> listByObjId = rkAttachmentService.getListByObjId(entity.getObjId());
                        if(CollectionUtil.isEmpty(listByObjId)){
                            byId.setIsUploadDeliverables(0);
                            rkProjectPlanDetailService.updateById(byId);
                        }
                    }
                }

                // 删除时判断是否需要修改项目中是否有附件的状态
                if(!ObjectUtil.isEmpty(entity.getProjectId())){
                    // The project's accept-file flag drops to 0 only when no attachment at all
                    // remains for that project.
                    List<RkAttachmentEntity> listByProjectId = rkAttachmentService.getListByProjectId(entity.getProjectId());
                    if(CollectionUtil.isEmpty(listByProjectId)){
                        // 修改状态
                        contractProjectService.updateIsUploadAcceptFile(entity.getProjectId(),0);
                    }
                }

                // 附件删除时修改合同的上传状态
                if(StringUtils.isNotEmpty(entity.getContractId())&&
                        AttachmentTypeEnum.CONTRACT_TYPE.getType().equals(entity.getFileType())){
                    // 校验该合同中的附件类型为合同是否还有其他项
                    List<RkAttachmentEntity> attachmentEntityList = rkAttachmentService.getListByContractIdAndFileType(entity.getContractId(),AttachmentTypeEnum.CONTRACT_TYPE.getType());
                    // 没有向合同中修改是否有合同附件
                    if(CollectionUtil.isEmpty(attachmentEntityList)){
                        // Sets only isHaveAttachment to 0, on the contract row whose id column
                        // matches; other columns are left as they are.
                        UpdateWrapper<RkContractEntity> updateWrapper = new UpdateWrapper<>();
                        updateWrapper.lambda().set(RkContractEntity::getIsHaveAttachment, 0);
                        updateWrapper.eq("id", entity.getContractId());
                        rkContractService.update(updateWrapper);
                    }
                }else if(StringUtils.isNotEmpty(entity.getContractId())&&
                        AttachmentTypeEnum.DOUBLE_SIGNED_CONTRACT_TYPE.getType().equals(entity.getFileType())) {
                    //校验该合同中的附件类型为双签合同是否还有其他项
                    List<RkAttachmentEntity> attachmentEntityList = rkAttachmentService.getListByContractIdAndFileType(entity.getContractId(), AttachmentTypeEnum.DOUBLE_SIGNED_CONTRACT_TYPE.getType());
                    // 没有向合同中修改是否有双签合同附件
                    if (CollectionUtil.isEmpty(attachmentEntityList)) {
                        UpdateWrapper<RkContractEntity> updateWrapper = new UpdateWrapper<>();
                        // Same pattern as above, but clears the double-signed attachment column.
                        updateWrapper.lambda().set(RkContractEntity::getDoubleSignedAttachment, 0);
                        updateWrapper.eq("id", entity.getContractId());
                        rkContractService.update(updateWrapper);
                    }
                }
            }
            return ActionResult.success("删除成功");
        }
    }

    @GetMapping("/getListByProjectId/{projectId}")
    public ActionResult getListByProjectId (@PathVariable("projectId")String projectId){
        // Rows are wrapped in one-element lists of themselves, as in getListByContractIdNew, and
        // then mapped to list view objects.
        List<RkAttachmentEntity> listByProjectId = rkAttachmentService.getListByProjectId(projectId);
        listByProjectId.stream().forEach((t)->{
            RkAttachmentInfoVO jsonToBean = JsonUtil.getJsonToBean(t, RkAttachmentInfoVO.class);
            t.setAttachmentEntityList(CollectionUtil.list(false,jsonToBean));
        });
        List<RkAttachmentListVO> jsonToList = JsonUtil.getJsonToList(listByProjectId, RkAttachmentListVO.class);
        return ActionResult.success(jsonToList);
    }

    @GetMapping("/getListByProjectType/{projectId}")
    public ActionResult getListByProjectType(@PathVariable("projectId")String projectId){
        List<RkAttachmentFileListVO> listByProjectId = rkAttachmentMapper.getListByProjectIdType(projectId);
        for(RkAttachmentFileListVO vo : listByProjectId){
            // The type code is looked up in the projectAccessoryType dictionary and the text 文件 is
            // appended to the name.
            vo.setFileTypeName(baseDataUtil.getDictName(vo.getFileType(),"projectAccessoryType")+"文件");
            // The stored size is divided by 1024 and rounded half up to two decimals. Example:
            // 1536 gives 1.5, and 1000 gives 0.9765625, stored as 0.98. The value is changed in
            // place on each returned object.
            BigDecimal two11 = new BigDecimal(vo.getFileSize()/1024.0);
            double three = two11.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            vo.setFileSize(three);
        }
        return ActionResult.success(listByProjectId);
    }

    @GetMapping("/getListByProjectTypeInit/{projectId}/{fileType}")
    public ActionResult getListByProjectTypeInit (@PathVariable("projectId")String projectId,@PathVariable("fileType") String fileType){
        // The service takes file type first and project id second, the reverse of the path order.
        List<RkAttachmentEntity> listByProjectId = rkAttachmentService.getListByProjectIdTypeInit(fileType, projectId);
        listByProjectId.stream().forEach((t)->{
            RkAttachmentInfoVO jsonToBean = JsonUtil.getJsonToBean(t, RkAttachmentInfoVO.class);
            t.setAttachmentEntityList(CollectionUtil.list(false,jsonToBean));
        });
        List<RkAttachmentListVO> jsonToList = JsonUtil.getJsonToList(listByProjectId, RkAttachmentListVO.class);
        for(RkAttachmentListVO vo : jsonToList){
            // fileType is overwritten with its dictionary display name, so callers get a label
            // rather than the code. The creator id is likewise replaced by a display value.
            vo.setFileType(baseDataUtil.getDictName(vo.getFileType(),"projectAccessoryType"));
            vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        }
        return ActionResult.success(jsonToList);
    }

    @ApiOperation("压缩文件夹并下载")
    @PostMapping("/toZip")
    public ActionResult toZip(@RequestBody RkAttachmentFileListVO vo) {
        // Builds the archive through the service and returns its download data as is.
        DownloadVO allDocumentByParentId = rkAttachmentService.getAllByProjectId(vo);
        return ActionResult.success(allDocumentByParentId);
    }

    @ApiOperation("获取下载文件链接")
    @PostMapping("/Download/{id}")
    public ActionResult<DownloadVO> download(@PathVariable("id") String id) {
        UserInfo userInfo = userProvider.get();
        RkAttachmentEntity entity = rkAttachmentService.getInfo(id);
        if (entity != null ) {
            // With no stored directory, one is derived from the url: leading non-digit characters
            // are stripped, then everything up to the last slash is kept. Example:
            // "abc/12/x/f.pdf" becomes "12/x/f.pdf" and then "12/x/". It is set only when a slash
            // is found, and only on this in-memory entity.
            if(StringUtils.isNull(entity.getSecondFilePath())){
                // 由文件地址推出存储目录
                String result = entity.getUrl().replaceAll("^\\D+", "");
                int lastIndex = result.lastIndexOf(Character.toString('/'));
                if (lastIndex != -1) {
                    entity.setSecondFilePath(result.substring(0, lastIndex)+"/");
                }
            }
            String name=entity.getSecondFilePath()+entity.getFileId();
            // The path is embedded in a token of '#'-separated fields (user id, path, document),
            // so it is checked first. A '#' inside it would shift the field boundaries.
            if (!isRelativeDownloadPath(name)) {
                return ActionResult.fail(MsgCode.FA018.get());
            }
            String fileName = userInfo.getId() + "#" + name + "#document";
            DownloadVO vo = DownloadVO.builder().name(entity.getName()).url(UploaderUtil.uploaderFile(fileName)).build();
            return ActionResult.success(vo);
        } else {
            return ActionResult.fail(MsgCode.FA018.get());
        }
    }

    /**
     * Returns false if the text contains '#' or a NUL character, or if any segment split on
     * forward or back slashes trims to "..". Example: "a/../b" and "a\ ..\b" fail, while "a/..b"
     * passes because that segment is "..b".
     */
    private static boolean isRelativeDownloadPath(String path) {
        if (path.indexOf('#') != -1 || path.indexOf('\0') != -1) {
            return false;
        }
        for (String part : path.split("[/\\\\]")) {
            if ("..".equals(part.trim())) {
                return false;
            }
        }
        return true;
    }

    @GetMapping("/getListByObjId/{objId}")
    public ActionResult getListByObjId (@PathVariable("objId")String objId){
        // Accepts several object ids separated by commas, such as "a,b", which becomes ["a","b"]
        // for an IN query. String.split drops trailing empty parts but keeps inner ones, so "a,,b"
        // also yields an empty id.
        List<String> list = CollectionUtil.list(false, objId.split(","));
        List<RkAttachmentEntity> listByProjectId = rkAttachmentService.getListByObjIdIn(list);
        // As in the other list endpoints, each row is wrapped in a one-element list of itself
        // before mapping to list view objects.
        listByProjectId.stream().forEach((t)->{
            RkAttachmentInfoVO jsonToBean = JsonUtil.getJsonToBean(t, RkAttachmentInfoVO.class);
            t.setAttachmentEntityList(CollectionUtil.list(false,jsonToBean));
        });
        List<RkAttachmentListVO> jsonToList = JsonUtil.getJsonToList(listByProjectId, RkAttachmentListVO.class);
        return ActionResult.success(jsonToList);
    }

}
