/*
 * Shows the API instance picker as a sequence of steps: one screen per API listing its instances,
 * with a step counter and a title. The presenter delivers the API list to prepareDashboard, which
 * flattens it into dashList. Every screen is a filtered copy of that list, chosen by parent id.
 * Picking an instance records it in dynamicServer and moves to the next API. After the last API,
 * applyApi saves the choices, sets up both REST clients and opens the account login step. A stack
 * of parent ids lets back presses return to earlier lists.
 */
package pl.selvario.echeckme.fragment.api_dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import java.util.Stack

import kotlinx.android.synthetic.main.fragment_api_instance_dashboard.*
import kotlinx.android.synthetic.main.fragment_api_instance_dashboard.view.*

import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.R
import pl.selvario.echeckme.database.InstanceDashboardItem
import pl.selvario.echeckme.database.InstanceDashboardObject
import pl.selvario.echeckme.database.InstanceDashboardSection
import pl.selvario.echeckme.fragment.BaseLoginFragment
import pl.selvario.echeckme.fragment.login_account_guid.LoginAccountGuidFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.showAlertDialog
import pl.selvario.echeckme.webservice.model.response.ApiWebInstance
import pl.selvario.echeckme.webservice.model.response.ApiWebInstanceData

class ApiInstancesFragment : BaseLoginFragment(), ApiInstancesContractor.View,
    InstanceDashboardAdapter.OnDashboardItemClickListener {
    /**
     * Position in apiDataSet of the API whose instances are currently listed; each instance pick
     * advances it by one.
     */
    private var currentMenuIndex = 0
    /**
     * Denominator of the step counter in the subtitle; prepareDashboard replaces it with the
     * number of APIs plus two, and it is passed on as progressEnd to the login step.
     */
    private var completeMenuIndex = SETUP_COMPLETE
    /**
     * One (id, name) pair per API, in response order; its size decides when the per-API steps are
     * done.
     */
    private val apiDataSet = ArrayList<Pair<Int, String>>()

    /**
     * Flat list of every section and item; the adapter only ever gets a filtered copy of it.
     */
    private val dashList = mutableListOf<InstanceDashboardObject>()
    /**
     * Parent ids to return to on back; prepareDashboard clears it and then pushes the first API
     * id.
     */
    private val dashboardParentIDStack = Stack<Int>()
    /**
     * Holds the chosen instance for each of the two GUID-matched APIs until applyApi saves them.
     */
    private val dynamicServer = DynamicServer()

    private lateinit var presenter: ApiInstancesPresenter
    private var dashboardAdapter = InstanceDashboardAdapter(this)

    companion object {
        const val SETUP_COMPLETE = 1000
    }

    data class DynamicServer(var iseeAPI: ApiWebInstance? = null, var eprintmeAPI: ApiWebInstance? = null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_api_instance_dashboard,
            container,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before onViewCreated calls attachView, which calls back
        // initView and so populateInstances.
        presenter = ApiInstancesPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.rv?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = dashboardAdapter
        }
        presenter.attachView(this, requireContext())
    }

    override fun initView() {
        presenter.populateInstances()
    }

    override fun changeFragment(fragment: Fragment) {
        initialScreenActivity.switchContent(fragment)
    }

    override fun changeLoadingScreenVisibility(isVisible: Boolean) {
        initialScreenActivity.changeProgressBarVisibility(isVisible)
    }

    /**
     * The presenter calls this when either of its requests fails; it hides the loader, shows a
     * toast and leaves the screen.
     */
    override fun errorPresenter() {
        changeLoadingScreenVisibility(false)
        Toast.makeText(context, "An error occurred: App Version Not Available", Toast.LENGTH_LONG).show()
        initialScreenActivity.onBackPressed()
    }

    /**
     * An item with func (an instance) runs it. Any other item, such as a top-level API entry with
     * parentID 0, pushes its parent id so back can return to it, then shows the children of its
     * own id.
     */
    override fun onDashboardItemClick(item: InstanceDashboardItem?) {
        item?.apply {
            if (func != null) {
                this.func!!.invoke()
            } else {
                dashboardParentIDStack.push(parentID)
                filterAdapterAndNotify(id)
            }
        }
    }

    override fun prepareDashboard(list: List<ApiWebInstanceData>) {
        changeLoadingScreenVisibility(false)
        dashList.clear()
        apiDataSet.clear()
        dashboardParentIDStack.clear()
        currentMenuIndex = 0
        // For each API this adds a section that only supplies the title, a top-level item with
        // parentID 0, and one item per instance whose func records the pick and moves to the next
        // API.
        list.forEach { api ->
            dashList.add(InstanceDashboardSection(parentID = api.id, name = api.name))
            dashList.add(InstanceDashboardItem(id = api.id, parentID = 0, name = api.name))
            apiDataSet.add(Pair(api.id, api.name))

            api.instanceList.forEach { instance ->
                dashList.add(
                    InstanceDashboardItem(
                        id = instance.id,
                        parentID = api.id,
                        name = instance.name,
                        isGone = false,
                        func = {
                            configureInstance(instance, api.guid)
                            currentMenuIndex++
                            setApiMenu()
                        })
                )
            }
        }
        // For example, two APIs give 4, and the subtitle reads 1/4 and then 2/4.
        completeMenuIndex = apiDataSet.size + 2
        setApiMenu()
        // The first back press then pops this id and re-filters by it; only once the stack is
        // empty does back leave the screen.
        apiDataSet.firstOrNull()?.let { dashboardParentIDStack.push(it.first) }
        dashboardAdapter.notifyDataSetChanged()

        containerAccessBtn?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun configureInstance(instance: ApiWebInstance, apiGuid: String) {
        // Instances of an API with any other guid are not stored, so picking one only advances the
        // step.
        when (apiGuid) {
            "0e528880-7fcb-11ea-b0c7-b93a62c93b40" -> {
                dynamicServer.iseeAPI = instance
            }
            "ba6a7140-b07d-11ea-900d-973086a7f755" -> {
                dynamicServer.eprintmeAPI = instance
            }
        }
    }

    private fun setApiMenu() {
        // Trace with two APIs: indexes 0 and 1 show each API's instances. After the second pick
        // the index is 2, so it steps back to 1 and applyApi runs. With no APIs, nothing happens.
        if (currentMenuIndex < apiDataSet.size) {
            tvCardSubtitle?.text = "${currentMenuIndex + 1}/$completeMenuIndex"
            filterAdapterAndNotify(apiDataSet[currentMenuIndex].first)
        } else if (apiDataSet.size > 0) {
            currentMenuIndex--
            applyApi()
        }
    }

    fun onBackPressed() {
        if (dashboardParentIDStack.isNotEmpty()) {
            filterAdapterAndNotify(dashboardParentIDStack.pop())
        } else {
            initialScreenActivity.onBackPressed()
        }
    }

    /**
     * Items are shown when their parentID equals the argument. Sections are never shown, but the
     * one whose parentID matches sets the card title. Filtering by 0 shows the top-level API
     * entries.
     */
    private fun filterAdapterAndNotify(parentID: Int) {
        dashboardAdapter.list = (
            dashList.filter {
                when (it) {
                    is InstanceDashboardItem -> {
                        it.parentID == parentID
                    }
                    is InstanceDashboardSection -> {
                        if (it.parentID == parentID) {
                            tvCardTitle?.text = it.name //set dashboard title
                        }
                        false
                    }
                    else -> {
                        false
                    }
                }
            }.toMutableList()
        )
        dashboardAdapter.notifyDataSetChanged()
    }

    /**
     * Saves the selected API instances, configures the REST clients and opens the account login step.
     */
    private fun applyApi() {

        // Any exception from saving, client setup or creating the login fragment shows the URL
        // error dialog, and the screen stays on the picker.
        try {
            SharedPrefsUtils.saveIsIntelliadmin(context, true)

            val context = context
            // Either URL is null if no instance of that API was picked, and it is passed on as it
            // is.
            SharedPrefsUtils.saveHost(context, dynamicServer.iseeAPI?.url)
            SharedPrefsUtils.saveEPrintMeApi(context, dynamicServer.eprintmeAPI)

            ISeeSurveyApplication.iseeClient.setupDynamicRestClient(dynamicServer.iseeAPI?.url)
            ISeeSurveyApplication.printWebApi.setupRestClient(dynamicServer.eprintmeAPI?.url, context)
            initialScreenActivity.addContent(
                LoginAccountGuidFragment.newInstance(
                    guid = SharedPrefsUtils.readGuid(initialScreenActivity),
                    progressEnd = completeMenuIndex
                )
            )
        } catch (e: Throwable) {
            showAlertDialog {
                setTitle(R.string.login_screen_server_api_url_error)
                setDescription(R.string.login_screen_server_api_url_error_message)
                setPositiveButton(R.string.btn_ok)
            }
        }
    }

}
