/*
 * Contract for building an assessment report of type T from action, application and applicant IDs,
 * an existing report and a service context.
 */
package com.norledex.rre.rrecommon.handler;

import com.norledex.rre.common.service.handler.ServiceContext;
import com.norledex.rre.rrecommon.vo.report.RptAssessmentVo;

public interface IReportHandler<T> {
      public T populateAssessmentReport(Long pActionId, Long pApplicationId, Long pApplicantId, RptAssessmentVo pExistingReport, ServiceContext pServiceContext);
      
}
