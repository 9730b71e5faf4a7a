/*
 * Defines the service for contract file verification results (RkContractVerifyFileResponseEntity)
 * on top of MyBatis-Plus IService, which supplies the generic persistence calls. Callers create a
 * result from a CrForm and change one by id with an UpForm. insertInfo takes an UpForm on its own,
 * keyed by contract id according to its doc comment. Payment and subject-matter details are stored
 * through two separate list methods. Both take a fileId, so the detail rows are grouped under one
 * file.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractVerifyFileResponseEntity;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractFileResponsePaymentModel;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractFileResponseSubjectModel;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseCrForm;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponsePagination;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseUpForm;

import java.util.List;

/**
 * 合同文件核查结果
 *
 */
public interface RkContractVerifyFileResponseService extends IService<RkContractVerifyFileResponseEntity> {
    /**
     * 列表
     *
     * @param rkContractVerifyFileResponsePagination
     * @return
     */
    List<RkContractVerifyFileResponseEntity> getList(RkContractVerifyFileResponsePagination rkContractVerifyFileResponsePagination);

    /**
     * 列表
     *
     * @param rkContractVerifyFileResponsePagination
     * @param dataType
     * @return
     */
    List<RkContractVerifyFileResponseEntity> getTypeList(RkContractVerifyFileResponsePagination rkContractVerifyFileResponsePagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkContractVerifyFileResponseEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(RkContractVerifyFileResponseEntity entity);

    /**
     * 创建
     *
     * @param rkContractVerifyFileResponseCrForm
     */
    void create(RkContractVerifyFileResponseCrForm rkContractVerifyFileResponseCrForm);

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractVerifyFileResponseUpForm
     */
    void update(String id, RkContractVerifyFileResponseUpForm rkContractVerifyFileResponseUpForm);

    /**
     * 根据合同id添加合同文件核验结果
     *
     * @param rkContractVerifyFileResponseUpForm
     */
    void insertInfo(RkContractVerifyFileResponseUpForm rkContractVerifyFileResponseUpForm);

    /**
     * Saves a list of payment models under the given fileId. Its void signature gives the caller
     * no count of saved rows and no per-item result.
     */
    void savePaymentList(List<RkContractFileResponsePaymentModel> paymentList, String fileId);

    /**
     * Saves subject-matter models in the same way as savePaymentList. Passing the same fileId to
     * both calls groups a file's payments and subject matter together.
     */
    void saveSubjectMatterList(List<RkContractFileResponseSubjectModel> subjectList, String fileId);
}
