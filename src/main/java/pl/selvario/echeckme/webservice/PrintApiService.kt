/*
 * Declares the Retrofit endpoints of the print service, one listing printers with arbitrary query
 * parameters and one saving print jobs from a request body. Both wrap the full Retrofit Response
 * in a Single, so callers see the HTTP status as well as the body.
 */
package pl.selvario.echeckme.webservice

import io.reactivex.Single

import pl.selvario.echeckme.webservice.model.request.SavePrintJobsRequest
import pl.selvario.echeckme.webservice.model.response.GetPrintersResponse
import pl.selvario.echeckme.webservice.model.response.SavePrintJobsResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PrintApiService {

    @GET("Printer/GetPrinters")
    fun getPrinters(@QueryMap query: Map<String, String>): Single<Response<GetPrintersResponse>>

    @POST("PrintJob/SavePrintJobs")
    fun savePrintJobs(@Body request: SavePrintJobsRequest): Single<Response<SavePrintJobsResponse>>

}
