/*
 * Serves REST endpoints under /api/demo/DemoProductLogs for product access records. They cover
 * paged listing, two counts, create/read/update/delete, generating and checking a verification
 * code, and per-user and per-product analysis, and all of them hand their work to
 * DemoProductLogsService. Before records are returned, the list, info and detail endpoints replace
 * lastModifyUserId with what BaseDataUtil.userSelectValue gives for it. Code generation, code
 * verification, create and both analysis endpoints carry @NotCheckLogin. A failed verification
 * comes back as a hand-built result with code 400, not as an exception.
 */
package com.zenrelix.demo.controller;

import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.demo.entity.DemoProductLogsEntity;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsAnaly;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsCrForm;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsGenerorForm;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsInfoVO;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsListVO;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsPagination;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsUpForm;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsVerifyForm;
import com.zenrelix.demo.service.DemoProductLogsService;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.permission.exception.PermissionException;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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
 * 产品访问记录
 *
 */
@RestController
@Api(tags = "产品访问记录", value = "example")
@RequestMapping("/api/demo/DemoProductLogs")
public class DemoProductLogsController {

    private static final Logger log = LoggerFactory.getLogger(DemoProductLogsController.class);

    /**
     * Turns the stored user ids in lastModifyUserId into the values shown to clients in the list,
     * info and detail responses.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;

    /**
     * Holds all persistence and the code-generation and verification work for access records.
     */
    @Autowired
    private DemoProductLogsService demoProductLogsService;
    /**
     * 列表
     *
     * @param demoProductLogsPagination 列表查询参数模型
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    @ApiOperation("产品访问记录列表")
    public ActionResult list(@RequestBody DemoProductLogsPagination demoProductLogsPagination) throws IOException {
        // The service gets the pagination model and may write onto it; the same object is
        // converted into the response pagination after the query.
        List<DemoProductLogsEntity> list  = demoProductLogsService.getList(demoProductLogsPagination);

        for (DemoProductLogsEntity entity : list) {
            // The id is overwritten on the entity itself, before conversion, so the list view
            // objects carry the resolved value in place of the raw id.
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        List<DemoProductLogsListVO> listVO = JsonUtil.getJsonToList(list, DemoProductLogsListVO.class);
        for (DemoProductLogsListVO vo : listVO) {

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Converting after getList means any values the service set on the request object during
        // the query are returned to the client.
        PaginationVO page = JsonUtil.getJsonToBean(demoProductLogsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 列表数量
     *
     * @param demoProductLogsPagination 列表查询参数模型
     * @return
     */
    @PostMapping("/getProductLogsCount")
    @ApiOperation("产品访问记录总数")
    public ActionResult getProductLogsCount(@RequestBody DemoProductLogsPagination demoProductLogsPagination) {
        // Returns only the number, with no rows and no pagination wrapper, for the filters in the
        // same request model used by the list.
        long count  = demoProductLogsService.getProductLogsCount(demoProductLogsPagination);
        return  ActionResult.success(count);
    }

    /**
     * 列表数量
     *
     * @param demoProductLogsAnaly 列表查询参数模型
     * @return
     */
    @PostMapping("/getProductCount")
    @ApiOperation("产品访问记录总数")
    public ActionResult getProductCount(@RequestBody DemoProductLogsAnaly demoProductLogsAnaly) {
        // Unlike the other count, this one takes the analysis model DemoProductLogsAnaly as its
        // filter, not the pagination model.
        long count  = demoProductLogsService.getProductCount(demoProductLogsAnaly).intValue();
        return  ActionResult.success(count);
    }


    /**
     * 创建
     *
     * @param demoProductLogsCrForm 实体对象
     * @return
     * @throws BaseException
     */
    @ApiOperation("产品访问记录创建")
    @NotCheckLogin
    public ActionResult create(@RequestBody @Valid DemoProductLogsCrForm demoProductLogsCrForm) throws BaseException {
        // The form has already passed @Valid when the service stores it; a failure in the service
        // goes up as BaseException.
        demoProductLogsService.create(demoProductLogsCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @ApiOperation("产品访问记录信息")
    @GetMapping("/{id}")
    public ActionResult<DemoProductLogsInfoVO> info(@PathVariable("id") String id) {
        DemoProductLogsEntity entity = demoProductLogsService.getInfo(id);
        DemoProductLogsInfoVO vo= JsonUtil.getJsonToBean(entity, DemoProductLogsInfoVO.class);
        // 赋值条件判断
        if (vo.getExpireTime() != null) {
            vo.setExpireTime(vo.getExpireTime());
        }
        // Of the fields set in this method, only lastModifyUserId gets a new value; it is resolved
        // the same way as in the list endpoint, so both views show a matching user.
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if (vo.getLastModifyTime() != null) {
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        return ActionResult.success(vo);
    }

    /**
     * 表单信息
     *
     * @param id 主键
     * @return
     */
    @ApiOperation("产品访问记录表单信息(详情页)")
    @GetMapping("/detail/{id}")
    public ActionResult<DemoProductLogsInfoVO> detailInfo(@PathVariable("id") String id){
        DemoProductLogsEntity entity = demoProductLogsService.getInfo(id);
        DemoProductLogsInfoVO vo=JsonUtil.getJsonToBean(entity, DemoProductLogsInfoVO.class);
        // The detail view resolves the user id as info does, so the two endpoints show the same
        // modifier value for a record.
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键
     * @param demoProductLogsUpForm 实体对象
     * @return
     * @throws DataException
     */
    @ApiOperation("产品访问记录更新")
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid DemoProductLogsUpForm demoProductLogsUpForm) throws DataException {
        demoProductLogsService.update(id, demoProductLogsUpForm);
        return ActionResult.success("更新成功");
    }

    @ApiOperation("生成验证码")
    @PostMapping("/generateCode")
    @NotCheckLogin
    public ActionResult generateCode(@RequestBody @Valid DemoProductLogsGenerorForm demoProductLogsGenerorForm) throws BaseException, PermissionException {

        // The generation form is converted into a create form, the type the service's generateCode
        // takes. Only the fields that this conversion maps from the generation form reach the
        // service.
        DemoProductLogsCrForm demoProductLogsCrForm = JsonUtil.getJsonToBean(demoProductLogsGenerorForm, DemoProductLogsCrForm.class);
        demoProductLogsService.generateCode(demoProductLogsCrForm);
        return ActionResult.success("验证码发送成功");
    }

    @ApiOperation("产品访问验证码核销")
    @PutMapping("/verifyCode/{productCode}")
    @NotCheckLogin
    public ActionResult verifyCode(@PathVariable("productCode") String productCode, @RequestBody @Valid DemoProductLogsVerifyForm demoProductLogsVerifyForm) throws DataException, BaseException {

        // A false result is not thrown as an error. The branch below builds a result with code
        // 400, the failure message, and the string "false" as its data.
        boolean flag = demoProductLogsService.verifyCode(productCode,demoProductLogsVerifyForm);
        if (flag == false) {
            ActionResult actionResult = new ActionResult();
            actionResult.setCode(400);
            actionResult.setMsg("验证码错误/过期，请重重试");
            actionResult.setData(String.valueOf(flag));
            return actionResult;
        }

        // On success the data is the string "true", so clients read the same data field, a string,
        // whichever way the check goes.
        return ActionResult.success("验证成功" , String.valueOf(flag));
    }




    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @ApiOperation("产品访问记录删除")
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // An unknown id skips the service call and still returns success, so repeating a delete
        // gives the same response.
        DemoProductLogsEntity entity = demoProductLogsService.getInfo(id);
        if (entity != null) {
            demoProductLogsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    @ApiOperation("获取用户产品访问记录")
    @PostMapping("/userAnalysis")
    @NotCheckLogin
    public ActionResult userAnalysis(@RequestBody @Valid DemoProductLogsAnaly demoProductLogsAnaly) {
        // The analysis model is both the filter and the paging source. It is converted into
        // PaginationVO after the service call, so any values the service set on it are returned
        // with the list.
        List<DemoProductLogsAnaly> result = demoProductLogsService.userAnalysis(demoProductLogsAnaly);
        PageListVO vo = new PageListVO();
        vo.setList(result);
        PaginationVO page = JsonUtil.getJsonToBean(demoProductLogsAnaly, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    @ApiOperation("获取产品访问记录")
    @PostMapping("/productAnalysis")
    @NotCheckLogin
    public ActionResult productAnalysis(@RequestBody @Valid DemoProductLogsAnaly demoProductLogsAnaly) {
        // Works like userAnalysis but calls the service's productAnalysis; the request model is
        // likewise reused for the pagination in the response.
        List<DemoProductLogsAnaly> demoProductLogsAnalies = demoProductLogsService.productAnalysis(demoProductLogsAnaly);
        PageListVO vo = new PageListVO();
        vo.setList(demoProductLogsAnalies);
        PaginationVO page = JsonUtil.getJsonToBean(demoProductLogsAnaly, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }
}
