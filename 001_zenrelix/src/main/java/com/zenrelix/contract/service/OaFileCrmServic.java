/*
 * Single entry point that takes a record sub-item CRM form and reports the outcome as an
 * ActionResult.
 */
package com.zenrelix.contract.service;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.contract.model.rkcontractprocure.OaRecordSubitemCrCrmForm;

public interface OaFileCrmServic {

    ActionResult businessRecordSonAddCrm(OaRecordSubitemCrCrmForm form);

}
