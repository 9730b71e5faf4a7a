/*
 * Serves the release notices for products under /api/crm/Crmproductmessage. It covers listing,
 * create, read, update, delete and publish, plus a notice list filtered by type and a read marker.
 * Reads load entities through CrmproductmessageService and copy them into view objects with a JSON
 * round-trip. Those view objects then get creator names from BaseDataUtil and product names from
 * CrmProductService, with one lookup per row. Writes go entirely to the service, and the
 * controller only wraps their outcome in ActionResult. readInfo builds its response first and then
 * writes the read flag through a separate partial entity.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmproductmessageEntity;
import com.zenrelix.crm.model.crmproductmessage.CrmproductmessageCrForm;
import com.zenrelix.crm.model.crmproductmessage.CrmproductmessageInfoVO;
import com.zenrelix.crm.model.crmproductmessage.CrmproductmessageListVO;
import com.zenrelix.crm.model.crmproductmessage.CrmproductmessagePagination;
import com.zenrelix.crm.model.crmproductmessage.CrmproductmessageUpForm;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmproductmessageService;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.base.util.JsonUtilEx;
import com.zenrelix.system.message.model.message.NoticeInfoVO;
import com.zenrelix.system.message.model.message.PaginationMessage;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 产品发版公告
 */
@RestController
@Api(tags = "产品发版公告", value = "crm")
@RequestMapping("/api/crm/Crmproductmessage")
public class CrmproductmessageController {

    private static final Logger log = LoggerFactory.getLogger(CrmproductmessageController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmproductmessageService crmproductmessageService;
    @Autowired
    private UserService userService;
    @Autowired
    private CrmProductService crmProductService;

    /**
     * 列表
     *
     * @param crmproductmessagePagination
     * @return
     */
    @PostMapping("/getList")
    @ApiOperation("产品发版公告列表")
    public ActionResult list(@RequestBody CrmproductmessagePagination crmproductmessagePagination) throws IOException {
        // The same pagination object goes into the query and is later copied into the response's
        // PaginationVO. Whatever the query writes into it is therefore what the client sees as
        // paging data.
        List<CrmproductmessageEntity> list = crmproductmessageService.getList(crmproductmessagePagination);
        for(CrmproductmessageEntity crmproductmessageEntity : list){
            // The stored files value is replaced in place by the file names taken from its JSON.
            // This happens before the JSON copy below, so the list view objects inherit the
            // converted value.
            crmproductmessageEntity.setFiles(baseDataUtil.getFileNameInJson(crmproductmessageEntity.getFiles()));
        }
        List<CrmproductmessageListVO> listVO = JsonUtil.getJsonToList(list, CrmproductmessageListVO.class);
        for(CrmproductmessageListVO crmproductmessageVO : listVO){
            // Each row costs one user lookup and one product lookup, so a page of 20 notices makes
            // 20 calls of each kind. When no product is found, productName stays unset rather than
            // failing the whole list.
            crmproductmessageVO.setCreatorUserName(baseDataUtil.userSelectValue(crmproductmessageVO.getCreatorUserId()));
            //产品字段
            CrmProductEntity infoProduct = crmProductService.getInfo(crmproductmessageVO.getProductId());
            if (ObjectUtil.isNotEmpty(infoProduct)){
                crmproductmessageVO.setProductName(infoProduct.getProductName());
            }
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmproductmessagePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);

    }

    /**
     * 创建
     */
    @ApiOperation("产品发版公告创建")
    @PostMapping
    public ActionResult create(@RequestBody @Valid CrmproductmessageCrForm crmproductmessageCrForm) throws DataException {
        crmproductmessageService.create(crmproductmessageCrForm);
        return ActionResult.success("创建成功");

    }

    /**
     * 信息
     *
     * @param id 主键值
     */
    @ApiOperation("产品发版公告信息")
    @GetMapping("/{id}")
    public ActionResult<CrmproductmessageInfoVO> info(@PathVariable("id") String id) {
        CrmproductmessageEntity entity = crmproductmessageService.getInfo(id);
        CrmproductmessageInfoVO vo = JsonUtil.getJsonToBean(entity, CrmproductmessageInfoVO.class);
        // A notice that cannot be found shows up here as a null view object. It is answered with a
        // failure result instead of an exception.
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        // This endpoint adds the product name but leaves files as stored. The detail endpoint
        // below does the reverse.
        CrmProductEntity infoProduct = crmProductService.getInfo(vo.getProductId());
        if (ObjectUtil.isNotEmpty(infoProduct)){
            vo.setProductName(infoProduct.getProductName());
        }
        return ActionResult.success(vo);

    }
    /**
     * 表单信息
     *
     * @param id 主键值
     */
    @ApiOperation("产品发版公告表单信息(详情页)")
    @GetMapping("/detail/{id}")
    public ActionResult<CrmproductmessageInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmproductmessageEntity entity = crmproductmessageService.getInfo(id);
        CrmproductmessageInfoVO vo = JsonUtil.getJsonToBean(entity, CrmproductmessageInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }

        // Only the detail view converts the files JSON into file names.
        vo.setFiles(baseDataUtil.getFileNameInJson(vo.getFiles()));

        return ActionResult.success(vo);

    }
    /**
     * 更新
     *
     * @param id 主键值
     */
    @ApiOperation("产品发版公告更新")
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmproductmessageUpForm crmproductmessageUpForm) throws DataException {
        crmproductmessageService.update(id, crmproductmessageUpForm);
        return ActionResult.success("更新成功");

    }

    /**
     * 删除
     *
     * @param id 主键值
     */
    @ApiOperation("产品发版公告删除")
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an unknown id is not an error. Nothing is removed and the same success message
        // is returned.
        CrmproductmessageEntity entity = crmproductmessageService.getInfo(id);
        if (entity != null) {
            crmproductmessageService.delete(entity);
        }
        return ActionResult.success("删除成功");

    }

    /**
     * 发布提示
     *
     * @param id
     * @return
     * @throws BaseException
     */
    @ApiOperation("发布系统公告")
    @Transactional
    @PutMapping("/sendRelease/{id}")
    public ActionResult sendRelease(@PathVariable("id") String id) throws BaseException {
        // @Transactional puts whatever the service writes during publishing into one transaction
        // opened here. A thrown exception rolls it back and propagates instead of returning
        // "发布成功".
        crmproductmessageService.sendRelease(id);
        return ActionResult.success("发布成功");
    }


    /**
    * 只获取公告消息列表
    * @param pagination PaginationMessage
    * @return
    */
    @ApiOperation("只获取公告消息列表")
    @GetMapping("/getNoticeListByType")
    public ActionResult<PageListVO> getNoticeListByType(PaginationMessage pagination) {
        // The type carried on the pagination object also serves as the filter argument.
        List<CrmproductmessageEntity> list = crmproductmessageService.getNoticeListByType(pagination, pagination.getType());
        // All creator ids are gathered first so that user names are resolved in a single batch
        // call rather than one call per notice.
        List<UserEntity> userList = userService.getUserName(list.stream().map(t->t.getCreatorUserId()).collect(Collectors.toList()));
        for (CrmproductmessageEntity entity : list) {
            // Each entity scans the batch result linearly, so 10 notices and 5 users cost at most
            // 50 comparisons. A creator with no matching user gets an empty string.
            UserEntity user = userList.stream().filter(t -> t.getId().equals(entity.getCreatorUserId())).findFirst().orElse(null);
            // The entities themselves are returned, not copied view objects. Overwriting
            // creatorUserId is how the display name reaches the client, and the raw id is no
            // longer in the response.
            entity.setCreatorUserId(user != null ? user.getRealName() : "");
        }
        PageListVO vo = new PageListVO();
        vo.setList(list);
        PaginationVO page = JsonUtil.getJsonToBean(pagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 读取消息
     *
     * @param id
     * @return NoticeInfoVO
     */
    @ApiOperation("读取消息")
    @GetMapping("/ReadInfo/{id}")
    public ActionResult readInfo(@PathVariable("id") String id) throws DataException {
        CrmproductmessageEntity entity = crmproductmessageService.getInfo(id);
        // The response is built before the read flag is written, so it reflects the notice as
        // loaded, before that update.
        NoticeInfoVO vo =  JsonUtilEx.getJsonToBeanEx(entity, NoticeInfoVO.class);
        // A fresh entity with only id and isRead set is used for the update. This way no other
        // loaded field values are sent back with the read flag.
        CrmproductmessageEntity getinfo = new CrmproductmessageEntity();
        getinfo.setId(id);
        getinfo.setIsRead(1);
        crmproductmessageService.updateById(getinfo);
        return ActionResult.success(vo);
    }

}
