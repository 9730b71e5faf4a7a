package com.zenrelix.contract.model.rkcontractsendrecord;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 合同发货记录 修改
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RkContractSendRecordUpForm extends RkContractSendRecordCrForm {
}
