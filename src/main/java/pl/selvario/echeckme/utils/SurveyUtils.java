/*
 * Marks the survey questions that other questions' prompts depend on. It gathers every dependency
 * id listed by any question, sets display type 2 on each question whose id matches, and returns
 * the gathered ids with duplicates included.
 */
package pl.selvario.echeckme.utils;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;

public class SurveyUtils
{
    public static List<Long> checkForPromptDependency(List<SurveyQuestion> questions)
    {
        final List<Long> dependSQIds = new ArrayList<Long>();
        for (SurveyQuestion sQuestion : questions)
        {
            // Questions with a null dependency list contribute nothing.
            if (sQuestion.getPromptDependSQIds() != null)
            {
                dependSQIds.addAll(sQuestion.getPromptDependSQIds());
            }
        }
        // Each id is compared after casting to int; a question named by several dependencies is
        // simply set again.
        for (long dependSQId : dependSQIds)
        {
            for (SurveyQuestion sQuestion : questions)
            {
                if (sQuestion.getId() == (int) dependSQId)
                {
                    sQuestion.setPromptDisplayType(2);
                }
            }
        }
        return dependSQIds;
    }
}
