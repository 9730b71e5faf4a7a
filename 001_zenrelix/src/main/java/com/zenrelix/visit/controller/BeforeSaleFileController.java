/*
 * Serves the REST endpoints for pre-sale documents: a paged list, create, info, detail, update,
 * delete and a download link. The list and detail paths enrich each record for display: the file
 * type becomes a dictionary name, the file path becomes file names, and the creator id becomes a
 * user value. Company ids are turned into organization full names. The list resolves them against
 * one cached organization list fetched per request, while the detail view looks each id up
 * separately. Only the record's creator may update it, and the list flags rows the current user
 * created. Writes and the download run under @DSTransactional.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.util.StrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.constant.MsgCode;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.BeforeSaleFileEntity;
import com.zenrelix.visit.model.beforesalefile.BeforeSaleFileCrForm;
import com.zenrelix.visit.model.beforesalefile.BeforeSaleFileInfoVO;
import com.zenrelix.visit.model.beforesalefile.BeforeSaleFileListVO;
import com.zenrelix.visit.model.beforesalefile.BeforeSaleFilePagination;
import com.zenrelix.visit.model.beforesalefile.BeforeSaleFileUpForm;
import com.zenrelix.visit.service.BeforeSaleFileService;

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
 * 售前文档
 *
 */
@Slf4j
@RestController
@Api(tags = "售前文档", value = "visit")
@RequestMapping("/api/visit/BeforeSaleFile")
public class BeforeSaleFileController{

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;

    /**
     * Persists the documents and splits the stored company field into a list of organization ids.
     */
    @Autowired
    private BeforeSaleFileService beforeSaleFileService;


    @Autowired
    private OrganizeService organizeService;

    /**
     * Used to resolve the associated product id into its product name.
     */
    @Autowired
    private CrmProductService crmProductService;

    /**
     * 列表
     *
     * @param beforeSaleFilePagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BeforeSaleFilePagination beforeSaleFilePagination) throws IOException {
        List<BeforeSaleFileEntity> list = beforeSaleFileService.getList(beforeSaleFilePagination);
        // The current user is needed to mark which rows they may edit.
        UserInfo userInfo = userProvider.get();

        List<BeforeSaleFileListVO> listVO = JsonUtil.getJsonToList(list, BeforeSaleFileListVO.class);
        // Fetched once and reused for every row, so each company id costs a scan of this list
        // rather than a separate lookup.
        List<OrganizeEntity> organizeList = organizeService.getOrgRedisList();
        for(BeforeSaleFileListVO entity:listVO){
            entity.setFileType(baseDataUtil.getDictName(entity.getFileType(),"fileType"));
            // The stored file path is the attachment JSON; only the name extracted by baseDataUtil
            // is shown in the list.
            entity.setFilePath(baseDataUtil.getFileNameInJson(entity.getFilePath()));
            // The raw creator id is kept in creatorUserId because the edit check two lines below
            // compares against it.
            entity.setCreatorUserName(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            List<String> companyList = beforeSaleFileService.strToList(entity.getCompanyName());
            // Records never modified show their creation time, so the column is never blank.
            if (entity.getLastModifyTime()==null){
                entity.setLastModifyTime(entity.getCreatorTime());
            }
            // Requires every row to have a creator id; a null one would throw here.
            if (entity.getCreatorUserId().equals(userInfo.getUserId())){
                entity.setUpdateFlag(true);
            }
            if (!companyList.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                // Each id takes the full name of the first organization with that id. Ids with no
                // match are dropped, and the list order is kept.
                for (String s : companyList) {
                    if (organizeList != null) {
                        for (OrganizeEntity organize : organizeList) {
                            if (s.equals(organize.getId())) {
                                stringBuilder.append(organize.getFullName() + ",");
                                break;
                            }
                        }
                    }
                }
                // Drops the trailing comma; for ids "o1,o2" where only o1 matches "Sales", the
                // result is "Sales". If nothing matched, the raw company field is left unchanged.
                if (stringBuilder.length() > 0){
                    entity.setCompanyName(stringBuilder.toString().substring(0,stringBuilder.toString().length()-1));
                }
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(beforeSaleFilePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 新建
     *
     * @param beforeSaleFileCrForm 实体参数
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid BeforeSaleFileCrForm beforeSaleFileCrForm) throws DataException {
        // The id is set on the entity after conversion, so the stored id is always this generated
        // value.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // The creator fields are set on the form before conversion, so they carry into the entity
        // and cannot be supplied by the client.
        beforeSaleFileCrForm.setCreatorUserId(userInfo.getUserId());
        beforeSaleFileCrForm.setCreatorTime(DateUtil.getNow());
        BeforeSaleFileEntity entity = JsonUtil.getJsonToBean(beforeSaleFileCrForm, BeforeSaleFileEntity.class);
        entity.setId(mainId);
        beforeSaleFileService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<BeforeSaleFileInfoVO> info(@PathVariable("id") String id){
        BeforeSaleFileEntity entity = beforeSaleFileService.getInfo(id);
        if (entity == null) {
            // A missing record fails with the standard FA018 message instead of returning an empty
            // view.
            return ActionResult.fail(MsgCode.FA018.get());
        }
        BeforeSaleFileInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleFileInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime()!=null){
            vo.setCreatorTime(vo.getCreatorTime());
        }
        // The product name is filled only when the associated product id resolves to a product.
        CrmProductEntity product = crmProductService.getInfo(vo.getAssociationProduct());
        if (product != null) {
            vo.setAssociationProductName(product.getProductName());
        }
        return ActionResult.success(vo);
    }

    /**
     * 预览
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BeforeSaleFileInfoVO> detailInfo(@PathVariable("id") String id){
        BeforeSaleFileEntity entity = beforeSaleFileService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail(MsgCode.FA018.get());
        }
        BeforeSaleFileInfoVO vo = JsonUtil.getJsonToBean(entity, BeforeSaleFileInfoVO.class);
        CrmProductEntity product = crmProductService.getInfo(vo.getAssociationProduct());
        if (product != null) {
            vo.setAssociationProductName(product.getProductName());
            // In the detail view the product id itself is replaced by the name, so the id is not
            // returned there.
            vo.setAssociationProduct(product.getProductName());
        }
        vo.setFileType(baseDataUtil.getDictName(vo.getFileType(),"fileType"));
        vo.setFilePath(baseDataUtil.getFileNameInJson(vo.getFilePath()));
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        // Reads the company field from the entity, which still holds the raw ids.
        List<String> companyList = beforeSaleFileService.strToList(entity.getCompanyName());
        if (vo.getLastModifyTime()==null){
            vo.setLastModifyTime(vo.getCreatorTime());
        }
        if (!companyList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : companyList) {
                // Looks up each id on its own instead of using the cached list, and skips ids that
                // have no organization.
                OrganizeEntity info = organizeService.getInfo(s);
                if (info != null) {
                    stringBuilder.append(info.getFullName() + ",");
                }
            }
            if (stringBuilder.length() > 0) {
                vo.setCompanyName(stringBuilder.toString().substring(0,stringBuilder.toString().length()-1));
            }
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                               主键值
     * @param beforeSaleFileUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BeforeSaleFileUpForm beforeSaleFileUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        BeforeSaleFileEntity entity = beforeSaleFileService.getInfo(id);
        if (entity != null) {
            // Only the original creator may change the record; anyone else gets a failure without
            // any write.
            if (!userInfo.getUserId().equals(entity.getCreatorUserId())) {
                return ActionResult.fail("更新失败，只有创建人可以修改");
            }
            BeforeSaleFileEntity subentity = JsonUtil.getJsonToBean(beforeSaleFileUpForm, BeforeSaleFileEntity.class);
            // The creator fields are copied from the stored record so the update cannot alter who
            // created it or when.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            beforeSaleFileService.update(id, subentity);
            return ActionResult.success("更新成功");
        }else{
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
        // Deleting a missing id still reports success.
        BeforeSaleFileEntity entity = beforeSaleFileService.getInfo(id);
        if (entity != null) {
            beforeSaleFileService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


    /**
     * 下载
     * @param id 主键值
     * @return
     */
    @PutMapping("/downLoad/{id}")
    @DSTransactional
    public ActionResult<DownloadVO> downLoad(@PathVariable("id") String id) throws DataException {
        UserInfo userInfo = userProvider.get();
        BeforeSaleFileEntity entity = beforeSaleFileService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail(MsgCode.FA018.get());
        }
        // 附件为 [{"name":..,"fileId":..}]，取第一个文件
        JSONArray files = JSON.parseArray(entity.getFilePath());
        // A record with no attachments is reported as not found.
        if (files == null || files.isEmpty()) {
            return ActionResult.fail(MsgCode.FA018.get());
        }
        JSONObject file = files.getJSONObject(0);
        // The storage name is secondFilePath (empty when null) followed by the fileId; for
        // example, "docs/" and "abc" give "docs/abc".
        String name = StrUtil.nullToEmpty(entity.getSecondFilePath()) + file.getString("fileId");
        // The display name comes from the attachment's "name" entry; the link token is
        // "userId#storageName#document".
        DownloadVO vo = DownloadVO.builder().name(file.getString("name")).url(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#document")).build();
        return ActionResult.success(vo);
    }


}
