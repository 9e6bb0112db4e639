/*
 * Shows the main settings screen and keeps each row's label in step with the values stored through
 * SharedPrefsUtils. onViewCreated creates the presenter, whose attachView calls back initView;
 * initView fills the row view lists, asks the presenter for each stored value (answered through
 * the display methods), wires click listeners and finally applies the permission gating. A click
 * on a row opens a sub-screen or dialog with this fragment as its callback. When one of them
 * reports a change, the matching presenter getter runs again to refresh the label. The training
 * mode switch is the only setting written directly here.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import pl.selvario.echeckme.R
import pl.selvario.echeckme.dialog.AutoSaveDialog
import pl.selvario.echeckme.dialog.PrintServiceDialog
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.fragment.main_screen_settings_main.screen_password.SettingsScreenPasswordFragment
import pl.selvario.echeckme.fragment.main_screen_settings_main.survey_capture.SettingsScreenSurveyCaptureFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.text
import pl.selvario.echeckme.utils.visibility
import pl.selvario.echeckme.webservice.model.domain.UserPermissions

class MainScreenSettingsMainFragment : BaseMainScreenFragment(), MainScreenSettingsMainContract.View,
        View.OnClickListener, AutoSaveDialog.AutoSaveDialogListener, SettingsScreenSurveyCaptureFragment.SurveyCaptureInterface,
        SettingsScreenPasswordFragment.ScreenPasswordInterface, PrintServiceDialog.PrintServiceDialogListener {

    /**
     * Assigned in onViewCreated, so any call that reaches it earlier throws the lateinit access
     * error.
     */
    private lateinit var presenter: MainScreenSettingsMainPresenter
    /**
     * The four views of one row, shown or hidden together by setPermissionViews; assigned in
     * initView, which must run before setPermissionViews.
     */
    private lateinit var autoSaveViews: List<View>
    private lateinit var passwordViews: List<View>
    private lateinit var printServiceViews: List<View>
    /**
     * Set only by newInstance and held in a plain field. A fragment built any other way has null
     * here, and both gated rows stay hidden.
     */
    private var userPermissions: List<UserPermissions>? = null

    companion object {
        fun newInstance(userPermissions: List<UserPermissions>): MainScreenSettingsMainFragment {
            val fragment = MainScreenSettingsMainFragment()
            fragment.userPermissions = userPermissions
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tab_settings_main_fragment, container, false)
    }

    /**
     * attachView calls initView synchronously, so the view hierarchy is already available when
     * initView runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MainScreenSettingsMainPresenter()
        presenter.attachView(this, context!!)
    }

    /**
     * Reached only through presenter.attachView from onViewCreated, so view!! holds the inflated
     * layout at this point.
     */
    override fun initView() {
        passwordViews = mutableListOf<View>(view!!.findViewById(R.id.ivScreenPassword),
                view!!.findViewById(R.id.tvScreenPassword),
                view!!.findViewById(R.id.tvScreenPasswordContent),
                view!!.findViewById(R.id.vScreenPassword))
        autoSaveViews = mutableListOf<View>(view!!.findViewById(R.id.ivAutoSave),
                view!!.findViewById(R.id.tvAutoSave),
                view!!.findViewById(R.id.tvAutoSaveContent),
                view!!.findViewById(R.id.vAutoSave))
        printServiceViews = mutableListOf<View>(view!!.findViewById(R.id.ivPrintService),
                view!!.findViewById(R.id.tvPrintService),
                view!!.findViewById(R.id.tvPrintServiceContent),
                view!!.findViewById(R.id.vPrintService))

        // Each getter answers synchronously through the display methods below, so the labels are
        // filled before listeners are attached.
        presenter.getAutoSaveValue()
        presenter.getSurveyCaptureValue()
        presenter.checkIsSetPassword()
        presenter.getPrintServiceValue()


        // Three views per row get this fragment as listener, and onClick maps each of them back to
        // its row by id.
        view!!.findViewById<AppCompatImageView>(R.id.ivScreenPassword)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tvScreenPassword)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tvScreenPasswordContent)?.setOnClickListener(this)
        view!!.findViewById<AppCompatImageView>(R.id.ivSurveyCapture)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tvSurveyCapture)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tvSurveyCaptureContent)?.setOnClickListener(this)
        view!!.findViewById<AppCompatImageView>(R.id.ivAutoSave)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tvAutoSave)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tvAutoSaveContent)?.setOnClickListener(this)
        view!!.findViewById<AppCompatImageView>(R.id.ivPrintService)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tvPrintService)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tvPrintServiceContent)?.setOnClickListener(this)

        // The checked state is set before the listener is attached, so restoring the stored value
        // does not trigger a save.
        view!!.findViewById<SwitchCompat>(R.id.switchTrainingMode).isChecked = SharedPrefsUtils.readTrainingMode(context)
        // On each toggle the new state is written to preferences, and then setBottomBar is called
        // on the activity.
        view!!.findViewById<SwitchCompat>(R.id.switchTrainingMode).setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefsUtils.saveTrainingMode(context, isChecked)
            mainScreenActivity.setBottomBar()
        }
        // Runs last because it needs autoSaveViews and printServiceViews, which are assigned
        // above.
        setPermissionViews(userPermissions)

    }

    /**
     * Receives either the enabled text or an empty string from checkIsSetPassword.
     */
    override fun displayEnabledPassword(enabled: String) {
        view!!.findViewById<TextView>(R.id.tvScreenPasswordContent)?.text(enabled)
    }

    /**
     * value is an index into auto_save_modes, derived by the presenter from its position in
     * auto_save_modes_values, so the two arrays must match in order. An index out of range throws.
     */
    override fun displayAutoSaveValue(value: Int) {
        view!!.findViewById<TextView>(R.id.tvAutoSaveContent).text(resources.getStringArray(R.array.auto_save_modes).toList()[value])
    }

    /**
     * The stored survey mode is used directly as the index into survey_modes, so it must lie
     * within that array.
     */
    override fun displaySurveyCaptureValue(value: Int) {
        view!!.findViewById<TextView>(R.id.tvSurveyCaptureContent).text(resources.getStringArray(R.array.survey_modes).toList()[value])
    }

    /**
     * The presenter sends 0 when the stored string is not found, so this index is always in range
     * for a non-empty array.
     */
    override fun displayPrintServiceValue(value: Int) {
        view!!.findViewById<TextView>(R.id.tvPrintServiceContent).text(resources.getStringArray(R.array.print_service_values).toList()[value])
    }

    // Permission 300 shows the auto-save setting, 301 the print service setting
    private fun setPermissionViews(userPermissions: List<UserPermissions>?) {
        // Both gated rows start hidden. Each permission with value 1 then shows its row. For
        // example, [(300,1),(301,0)] shows only auto-save, and duplicate entries just repeat the
        // same result.
        visibility(autoSaveViews, View.GONE)
        visibility(printServiceViews, View.GONE)
        if (userPermissions != null && userPermissions.isNotEmpty() && userPermissions.size > 0) {
            for (permissions in userPermissions) {
                if (permissions.permissionNumber != null && permissions.permissionNumber!! == 300) {
                    if (permissions.permissionValue != null && permissions.permissionValue!! == 1) {
                        visibility(autoSaveViews, View.VISIBLE)
                        // The number is already known to be 300, so the 301 check is skipped.
                        continue
                    }
                }
                if (permissions.permissionNumber != null && permissions.permissionNumber!! == 301) {
                    if (permissions.permissionValue != null && permissions.permissionValue!! == 1) {
                        visibility(printServiceViews, View.VISIBLE)
                        continue
                    }
                }
            }
        }
    }

    /**
     * Each branch matches the clicked id against the ids of the three views in a row, so any of
     * them opens the same screen. Unmatched ids do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            view!!.findViewById<AppCompatImageView>(R.id.ivScreenPassword)?.id, view!!.findViewById<TextView>(R.id.tvScreenPassword)?.id, view!!.findViewById<TextView>(R.id.tvScreenPasswordContent)?.id -> {
                // The sub-screen gets this fragment as its callback and reports back through
                // setPassword.
                mainScreenActivity!!.addContent(SettingsScreenPasswordFragment.newInstance(this))
            }
            view!!.findViewById<AppCompatImageView>(R.id.ivSurveyCapture)?.id, view!!.findViewById<TextView>(R.id.tvSurveyCapture)?.id, view!!.findViewById<TextView>(R.id.tvSurveyCaptureContent)?.id -> {
                mainScreenActivity!!.addContent(SettingsScreenSurveyCaptureFragment.newInstance(this))
            }
            view!!.findViewById<AppCompatImageView>(R.id.ivAutoSave)?.id, view!!.findViewById<TextView>(R.id.tvAutoSave)?.id, view!!.findViewById<TextView>(R.id.tvAutoSaveContent)?.id -> {
                // The dialog reports back through onClick(Int), which re-reads the stored value.
                val dialog = AutoSaveDialog().newInstance(this)
                dialog.show(fragmentManager!!, AutoSaveDialog.TAG)
            }
            view!!.findViewById<AppCompatImageView>(R.id.ivPrintService)?.id, view!!.findViewById<TextView>(R.id.tvPrintService)?.id, view!!.findViewById<TextView>(R.id.tvPrintServiceContent)?.id -> {
                val dialog = PrintServiceDialog().newInstance(this)
                dialog.show(fragmentManager!!, PrintServiceDialog.TAG)
            }
            else -> {
            }
        }

    }

    /**
     * The label is refreshed from preferences through the presenter rather than from autoSaveTime.
     */
    override fun onClick(autoSaveTime: Int) {
        presenter.getAutoSaveValue()
    }

    /**
     * Callback from the survey capture sub-screen; re-reads the stored mode to refresh the label.
     */
    override fun changeSurveyCaptureValue() {
        presenter.getSurveyCaptureValue()
    }

    override fun setPassword() {
        presenter.checkIsSetPassword()
    }

    /**
     * Stores the entry's text, not its index. getPrintServiceValue maps it back with indexOf, so
     * choosing index 2 saves the third string and later displays index 2 again.
     */
    override fun onClickPrintService(printService: Int) {
        SharedPrefsUtils.savePrintService(context, resources.getStringArray(R.array.print_service_values)[printService])
        view!!.findViewById<TextView>(R.id.tvPrintServiceContent).text = resources.getStringArray(R.array.print_service_values).toList()[printService]
    }


}
