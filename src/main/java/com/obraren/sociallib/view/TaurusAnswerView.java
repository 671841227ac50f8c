/*
 * Receives answer results: either a put-result bean or a circle-answer result bean.
 */
package com.obraren.sociallib.view;

import com.obraren.sociallib.bean.TaurusAnswerPutBean;
import com.obraren.sociallib.bean.TaurusCircleAnswerBean;

public interface TaurusAnswerView {

    void showAnswerResult(TaurusAnswerPutBean answerPutBean);

    void showCircleAnswerResult(TaurusCircleAnswerBean answerPutBean);

}
