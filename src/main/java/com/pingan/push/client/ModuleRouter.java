/*
 * Maps module ids to ModuleInfo entries built from four parallel string-array resources, and
 * resolves an id to an activity class by reflection, keeping each class once it loads. The three
 * class getters share one map lookup, so an unknown id gives null from each of them.
 * checkModuleAccess lets a module through when its panel code is "0" or appears among the
 * session's work platforms; otherwise it shows a one-button dialog and returns false.
 */
package com.pingan.push.client;

import android.content.Context;
import android.content.res.Resources;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 模块路由表
 */
public class ModuleRouter {
    public static String CLINIC_ID_PARAM_KEY = "clinic_id_param";
    private final HashMap<String, ModuleInfo> modules;
    /**
     * Read once from the application context when the router is built. Each ModuleInfo puts it in
     * front of its class name, so package "p" and resource entry "HomeActivity" give
     * "p.activity.HomeActivity".
     */
    private final String packageName = WanjiaApplication.getAppContext().getPackageName();

    public ModuleRouter() {
        modules = new HashMap<String, ModuleInfo>();
        // Runs in the constructor so every lookup sees a filled map. Calling loadModules again
        // puts the same ids again, which replaces the entries and drops their cached classes.
        loadModules();
    }

    // 获取模块所对应的 Class
    public Class<?> getModuleClass(String moduleId) {
        ModuleInfo info = modules.get(moduleId);
        // An id that is not in the resources returns null without loading any class.
        if (info == null) return null;
        return info.getModuleClass();
    }

    // 运营位（recordId 为模块 id）所对应的页面 Class，与 getModuleClass 相同
    public Class<?> getActivityClass(String moduleId) {
        return getModuleClass(moduleId);
    }

    public Class<?> getTargetClass(String moduleId) {
        return getModuleClass(moduleId);
    }

    public void loadModules() {
        Resources resources = WanjiaApplication.getAppContext().getResources();
        String[] moduleNames = resources.getStringArray(R.array.jump_module);
        String[] moduleIds = resources.getStringArray(R.array.jump_module_id);
        String[] panelCodes = resources.getStringArray(R.array.jump_app_config);
        String[] moduleTitles = resources.getStringArray(R.array.jump_app_config_name);
        // The four arrays are matched by index. If any of them differs in length from the id
        // array, the map stays empty and every lookup returns null.
        if (moduleIds.length != moduleNames.length) return;
        if (moduleIds.length != panelCodes.length) return;
        if (moduleIds.length != moduleTitles.length) return;
        int size = moduleIds.length;
        for (int i = 0; i < size; i++) {
            modules.put(moduleIds[i], new ModuleInfo(moduleIds[i], moduleNames[i], panelCodes[i], moduleTitles[i]));
        }
    }

    /**
     * 检查模块访问权限，无权限时弹出提示
     */
    public boolean checkModuleAccess(Context context, String moduleId) {
        ModuleInfo module = modules.get(moduleId);
        if (module == null) return false;
        String panelCode = module.panelCode;
        // A panel code of "0" grants access without consulting the session.
        if ("0".equals(panelCode)) {
            return true;
        }
        // Access is granted at the first work platform with an equal panel code. An empty list
        // falls through to the dialog.
        List<WorkPlatformBean> workPlatforms = UserSession.getInstance().getWorkPlatforms();
        Iterator<WorkPlatformBean> iterator = workPlatforms.iterator();
        while (iterator.hasNext()) {
            WorkPlatformBean workPlatformBean = iterator.next();
            if (workPlatformBean.getPanelCode().equals(panelCode)) {
                return true;
            }
        }
        //弹出无权限提示
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContent("您当前暂无" + module.moduleName + "应用权限，如需开启请联系管理员进行配置")
                .setHideCancel(true)
                .setDismissOnConfirm(false)
                .setCanceledOnTouchOutside(true);
        // Dismiss-on-confirm is turned off above, so this listener closes the dialog itself.
        dialog.setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
        // The context must be a BraraVanBaseActivity, or this cast throws ClassCastException.
        dialog.showInActivity((BraraVanBaseActivity) context);
        return false;
    }

    public class ModuleInfo {
        public String moduleId = "";
        public String activityClassName = "";
        public String panelCode = "";
        public String moduleName = "";
        public Class<?> moduleClass = null;

        public ModuleInfo(String moduleId, String activityName, String panelCode, String moduleName) {
            this.moduleId = moduleId;
            this.activityClassName = packageName + ".activity." + activityName;
            this.panelCode = panelCode;
            this.moduleName = moduleName;
        }

        private Class loadClass(String className) throws ClassNotFoundException {
            if (className == null) {
                return null;
            }
            return Class.forName(className);
        }

        public Class<?> getModuleClass() {
            // A successful load is cached. A failed one leaves moduleClass null, so each later
            // call tries Class.forName again and gets null again while the class is missing.
            if (moduleClass == null) {
                try {
                    moduleClass = loadClass(activityClassName);
                } catch (Exception e) {
                    // Any loading failure is only printed, and the caller sees null.
                    e.printStackTrace();
                    System.out.println("Error");
                }

            }

            return moduleClass;
        }
    }
}
