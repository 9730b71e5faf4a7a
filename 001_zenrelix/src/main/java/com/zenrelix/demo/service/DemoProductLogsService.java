/*
 * Service contract for product log records, built on the MyBatis-Plus IService CRUD methods. It
 * covers paged and typed listing with a matching count, single lookup, and create, update and
 * delete from form objects. It also declares bill-code checks and code generation that may raise
 * BaseException or PermissionException, plus user and product analysis queries that return
 * DemoProductLogsAnaly rows.
 */
package com.zenrelix.demo.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.demo.entity.DemoProductLogsEntity;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsAnaly;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsCrForm;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsPagination;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsUpForm;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsVerifyForm;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.permission.exception.PermissionException;

import java.util.List;

public interface DemoProductLogsService extends IService<DemoProductLogsEntity> {

    List<DemoProductLogsEntity> getList(DemoProductLogsPagination ProductLogsPagination);

    Long getProductLogsCount(DemoProductLogsPagination ProductLogsPagination);

    /**
     * Takes a dataType alongside the pagination filters to pick which kind of list is returned.
     */
    List<DemoProductLogsEntity> getTypeList(DemoProductLogsPagination ProductLogsPagination, String dataType);

    DemoProductLogsEntity getInfo(String id);

    void delete(DemoProductLogsEntity entity);

    void create(DemoProductLogsCrForm ProductLogsCrForm) throws BaseException;

    void update(String id, DemoProductLogsUpForm ProductLogsUpForm);

    boolean verifyCode(String billCode, DemoProductLogsVerifyForm ProductLogsVerifyForm) throws BaseException;

    void generateCode(DemoProductLogsCrForm ProductLogsCrForm) throws BaseException, PermissionException;

    List<DemoProductLogsAnaly> userAnalysis(DemoProductLogsAnaly analy);

    Integer getProductCount(DemoProductLogsAnaly analy);

    List<DemoProductLogsAnaly> productAnalysis(DemoProductLogsAnaly analy);
}
