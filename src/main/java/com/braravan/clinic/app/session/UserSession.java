/*
 * Keeps the logged-in user's state in one process-wide instance. That state covers the acting user
 * type, a profile bean per role, and login info with a comma-joined role string. It also holds
 * permissions, work platforms and the access token. Setters write through to PrefsHelper: the type
 * goes under ROLE_ID, the login bean under LOGIN_USER_BASE_INFO, and whichever role profile was
 * set last under the single USER_INFO_JSON key. restoreSession rebuilds memory from those keys
 * when IS_LOGIN is set, and logout removes them. The access token, permissions and work platforms
 * live only in memory.
 */
package com.braravan.clinic.app.session;

import android.text.TextUtils;

import com.braravan.clinic.app.bean.ChainClinicInfoBean;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.ClinicUserBean;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.bean.InnerStaffInfoBean;
import com.braravan.clinic.app.bean.UserLoginBaseInfoBean;
import com.braravan.clinic.app.bean.UserModelPermissionBean;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.model.response.ClinicBaseInfoResponse;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Singleton user session manager.
 * Holds in-memory user state and persists it via PrefsHelper.
 * User types: 1 super, 2 doctor, 3 clinic, 4 inner staff, 5 chain clinic.
 *
 */
public class UserSession {

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static UserSession instance;

    // ═══════════════════════════════════════════
    // State models
    // ═══════════════════════════════════════════

    // The role of current user
    private int userType = -1;

    // The base info of doctor
    private DoctorBaseInfoBean doctorInfo = new DoctorBaseInfoBean();

    // The base info of clinic
    private ClinicBaseInfoBean clinicInfo = new ClinicBaseInfoBean();

    // The clinic user info of clinic
    private ClinicUserBean clinicUser = new ClinicUserBean();

    // The base info of inner staff
    private InnerStaffInfoBean innerStaffInfo = new InnerStaffInfoBean();

    // The base info of chain clinic
    private ChainClinicInfoBean chainClinicInfo = new ChainClinicInfoBean();

    // The base info of login-in user
    private UserLoginBaseInfoBean loginInfo = new UserLoginBaseInfoBean();

    // The modelPermission config of login-in user
    private List<UserModelPermissionBean> modelPermissions = new ArrayList<>();

    // The work platforms of login-in user
    private List<WorkPlatformBean> workPlatforms = new ArrayList<>();

    // The image root url
    private String imageRootUrl = "";

    // The access token
    private String accessToken = "";

    public int getUserType() {
        return userType;
    }

    public boolean isClinicUser() {
        return userType == 3;
    }

    public boolean isDoctorUser() {
        return userType == 2;
    }

    public boolean isChainUser() {
        return userType == 5;
    }

    public boolean isInnerStaff() {
        return userType == 4;
    }

    public boolean isSuperUser() {
        return userType == 1;
    }

    public boolean hasUserType() {
        // Both -1, the unset value written by resetInMemory and clearAllStore, and 0 count as
        // having no type.
        return userType != -1 && userType != 0;
    }

    public boolean hasRoleOne() {
        // userRoles is a comma-joined string such as "2,1" built by setUserRoles and addUserRoles.
        // The check is a substring test for the role's digit.
        return loginInfo != null && loginInfo.userRoles != null
                && loginInfo.userRoles.contains(String.valueOf(1));
    }

    public boolean hasRoleTwo() {
        return loginInfo != null && loginInfo.userRoles != null
                && loginInfo.userRoles.contains(String.valueOf(2));
    }

    public boolean hasRoleThree() {
        return loginInfo != null && loginInfo.userRoles != null
                && loginInfo.userRoles.contains(String.valueOf(3));
    }

    public boolean hasRoleFour() {
        return loginInfo != null && loginInfo.userRoles != null
                && loginInfo.userRoles.contains(String.valueOf(4));
    }

    public boolean hasRoleFive() {
        return loginInfo != null && loginInfo.userRoles != null
                && loginInfo.userRoles.contains(String.valueOf(5));
    }

    /**
     * The role checks below test the role the user acts in now (the user type), which a role
     * switch changes; the hasRole* checks test the roles the account holds.
     */
    public boolean isDoctorRole() {
        return isDoctorUser();
    }

    public boolean isClinicRole() {
        return isClinicUser();
    }

    public boolean isChainClinicRole() {
        return isChainUser();
    }

    /**
     * A doctor whose account also holds the chain clinic role.
     */
    public boolean isChainDoctorRole() {
        return isDoctorUser() && hasChainClinic();
    }

    /**
     * Whether the account holds the chain clinic role (role 5, added at login for clinic type 0).
     */
    public boolean hasChainClinic() {
        return hasRoleFive();
    }

    /**
     * An account that holds none of the clinic, doctor or inner staff roles gets role 1, the role
     * of user type 1 it is then given.
     */
    public void applyDefaultRoles() {
        // Empty or null roles become exactly "1". Otherwise "1" is appended when absent, so "3"
        // becomes "3,1". Both paths persist the login bean.
        if (TextUtils.isEmpty(getLoginInfo().userRoles)) {
            setUserRoles(String.valueOf(1));
        } else if (!hasRoleOne()) {
            addUserRoles(1);
        }
    }

    public List<UserModelPermissionBean> getModelPermissions() {
        // Returns the internal list, so edits by a caller change session state directly.
        return modelPermissions;
    }

    public List<WorkPlatformBean> getWorkPlatforms() {
        return workPlatforms;
    }

    /**
     * Get the phone number of the current user's clinic
     */
    public String getContactPhone() {
        // For each type, the mobile number is preferred and the phone field is the fallback when
        // the mobile is empty. Types 1 and 5 and an unset type return null.
        String phone = null;
        switch (userType) {
            case 3: // clinic
                if (clinicInfo != null) {
                    if (TextUtils.isEmpty(clinicInfo.getMobile())) {
                        phone = clinicInfo.getPhone();
                    } else {
                        phone = clinicInfo.getMobile();
                    }
                }
                break;
            case 2: // doctor
                if (doctorInfo != null) {
                    if (TextUtils.isEmpty(doctorInfo.clinicMobile)) {
                        phone = doctorInfo.clinicPhone;
                    } else {
                        phone = doctorInfo.clinicMobile;
                    }
                }
                break;
            case 4: // inner staff
                if (innerStaffInfo != null) {
                    if (TextUtils.isEmpty(innerStaffInfo.clinicMobile)) {
                        phone = innerStaffInfo.clinicPhone;
                    } else {
                        phone = innerStaffInfo.clinicMobile;
                    }
                }
                break;
        }
        return phone;
    }

    /**
     * Get the name of the current user's clinic
     */
    public String getClinicName() {
        // Unlike getContactPhone, the result defaults to "", so types 1 and 5, an unset type or an
        // empty field give an empty string and never null.
        String name = "";
        switch (userType) {
            case 3: // clinic
                if (clinicInfo != null) {
                    if (!TextUtils.isEmpty(clinicInfo.getClinicName())) {
                        name = clinicInfo.getClinicName();
                    }
                }
                break;
            case 2: // doctor
                if (doctorInfo != null) {
                    if (!TextUtils.isEmpty(doctorInfo.clinicName)) {
                        name = doctorInfo.clinicName;
                    }
                }
                break;
            case 4: // inner staff
                if (innerStaffInfo != null) {
                    if (!TextUtils.isEmpty(innerStaffInfo.clinicName)) {
                        name = innerStaffInfo.clinicName;
                    }
                }
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Get the id of the current user's clinic
     */
    public String getClinicId() {
        // Uses the same switch as getClinicName. A chain clinic user (type 5) gets "" because
        // chainClinicInfo is not consulted.
        String id = "";
        switch (userType) {
            case 3: // clinic
                if (clinicInfo != null) {
                    if (!TextUtils.isEmpty(clinicInfo.getId())) {
                        id = clinicInfo.getId();
                    }
                }
                break;
            case 2: // doctor
                if (doctorInfo != null) {
                    if (!TextUtils.isEmpty(doctorInfo.clinicId)) {
                        id = doctorInfo.clinicId;
                    }
                }
                break;
            case 4: // inner staff
                if (innerStaffInfo != null) {
                    if (!TextUtils.isEmpty(innerStaffInfo.clinicId)) {
                        id = innerStaffInfo.clinicId;
                    }
                }
                break;
            default:
                break;
        }
        return id;
    }

    /**
     * Delete all the info of other role type
     */
    public void clearInfoExceptType() {
        // Only the current type's bean is kept; the other profiles are replaced with empty beans
        // in memory only, and preferences are untouched. Type 1 or an unset type clears nothing,
        // and loginInfo is never touched.
        if (isClinicUser()) {
            doctorInfo = new DoctorBaseInfoBean();
            innerStaffInfo = new InnerStaffInfoBean();
            chainClinicInfo = new ChainClinicInfoBean();
        } else if (isDoctorUser()) {
            clinicInfo = new ClinicBaseInfoBean();
            clinicUser = new ClinicUserBean();
            innerStaffInfo = new InnerStaffInfoBean();
            chainClinicInfo = new ChainClinicInfoBean();
        } else if (isInnerStaff()) {
            clinicInfo = new ClinicBaseInfoBean();
            clinicUser = new ClinicUserBean();
            doctorInfo = new DoctorBaseInfoBean();
            chainClinicInfo = new ChainClinicInfoBean();
        } else if (isChainUser()) {
            clinicInfo = new ClinicBaseInfoBean();
            clinicUser = new ClinicUserBean();
            doctorInfo = new DoctorBaseInfoBean();
            innerStaffInfo = new InnerStaffInfoBean();
        }
    }

    /**
     * Whether the current user's clinic has the PJ flag set
     */
    public boolean isOpenPJ() {
        boolean isOpen = false;
        switch (userType) {
            case 3: // clinic
                // PJ counts as open only when the flag string equals "1". A null or any other
                // value gives false, as do types 1 and 5.
                if (clinicInfo != null && "1".equals(clinicInfo.openPJFlag)) {
                    isOpen = true;
                }
                break;
            case 2: // doctor
                if (doctorInfo != null && "1".equals(doctorInfo.openPJFlag)) {
                    isOpen = true;
                }
                break;
            case 4: // inner staff
                if (innerStaffInfo != null && "1".equals(innerStaffInfo.openPJFlag)) {
                    isOpen = true;
                }
                break;
            default:
                break;
        }
        return isOpen;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Display name of the current user.
     */
    public String getDisplayName() {
        UserSession session = UserSession.getInstance();
        // Starts from the login user name, which clinic users and every type other than doctor and
        // inner staff keep. Doctors and inner staff get their formatted profile name instead.
        String name = session.getLoginInfo().userName;
        if (session.isDoctorUser()) {
            name = StringUtils2.formatName(session.getDoctorInfo().getDoctorName());
        } else if (session.isClinicUser()) {
            name = session.getLoginInfo().userName;
        } else if (session.isInnerStaff()) {
            name = StringUtils2.formatName(session.getInnerStaffInfo().employeeName);
        }
        return name;
    }

    // ═══════════════════════════════════════════
    // Singleton lifecycle
    // ═══════════════════════════════════════════

    public static UserSession getInstance() {
        // Double-checked creation. The outer test skips locking once the instance exists. The
        // inner test stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    // ═══════════════════════════════════════════
    // Setters
    // ═══════════════════════════════════════════

    public void setUserType(int userType) {
        // The type is persisted so that loadUserInfo later parses USER_INFO_JSON as the matching
        // profile.
        PrefsHelper.putInt(PrefsHelper.ROLE_ID, userType);
        this.userType = userType;
    }

    public void setChainClinicInfo(ChainClinicInfoBean chainClinicInfo) {
        this.chainClinicInfo = chainClinicInfo;
        if (this.chainClinicInfo == null) {
            this.chainClinicInfo = new ChainClinicInfoBean();
        }
        // Shares USER_INFO_JSON with the other profile setters, so the last one called decides
        // what is stored. A null argument is stored and kept as an empty bean.
        PrefsHelper.putString(PrefsHelper.USER_INFO_JSON, this.chainClinicInfo.toJson());
    }

    public void setClinicInfo(ClinicBaseInfoBean clinicInfo) {
        this.clinicInfo = clinicInfo;
        // The clinic profile is stored wrapped with the current clinicUser in a Result, which is
        // the shape loadUserInfo reads back for type 3. Here a null argument is kept as null;
        // getClinicInfo replaces it on the next read.
        ClinicBaseInfoResponse.Result result = new ClinicBaseInfoResponse.Result();
        result.clinicInfo = clinicInfo;
        result.clinicUser = this.clinicUser;
        PrefsHelper.putString(PrefsHelper.USER_INFO_JSON, result.toJson());
    }

    public void setClinicInfoAndUser(ClinicBaseInfoBean clinicInfo, ClinicUserBean clinicUser) {
        this.clinicInfo = clinicInfo;
        this.clinicUser = clinicUser;
        ClinicBaseInfoResponse.Result result = new ClinicBaseInfoResponse.Result();
        result.clinicInfo = this.clinicInfo;
        result.clinicUser = this.clinicUser;
        PrefsHelper.putString(PrefsHelper.USER_INFO_JSON, result.toJson());
    }

    public void setDoctorInfo(DoctorBaseInfoBean doctorInfo) {
        this.doctorInfo = doctorInfo;
        if (this.doctorInfo == null) {
            this.doctorInfo = new DoctorBaseInfoBean();
        }
        PrefsHelper.putString(PrefsHelper.USER_INFO_JSON, this.doctorInfo.toJson());
    }

    public void setInnerStaffInfo(InnerStaffInfoBean innerStaffInfo) {
        this.innerStaffInfo = innerStaffInfo;
        if (this.innerStaffInfo == null) {
            this.innerStaffInfo = new InnerStaffInfoBean();
        }
        PrefsHelper.putString(PrefsHelper.USER_INFO_JSON, this.innerStaffInfo.toJson());
    }

    public void setLoginInfo(UserLoginBaseInfoBean loginInfo) {
        // The bean is not assigned directly. It is written to preferences and read back by
        // loadLoginInfo, which also refreshes imageRootUrl from its imageRoot.
        if (loginInfo == null) {
            loginInfo = new UserLoginBaseInfoBean();
        }
        PrefsHelper.putString(PrefsHelper.LOGIN_USER_BASE_INFO, loginInfo.toJson());
        loadLoginInfo();
    }

    public void setUserRoles(String userRoles) {
        if (loginInfo == null) {
            loginInfo = new UserLoginBaseInfoBean();
        }
        // Replaces the whole role string and persists it; addUserRoles appends instead.
        loginInfo.userRoles = userRoles;
        PrefsHelper.putString(PrefsHelper.LOGIN_USER_BASE_INFO, loginInfo.toJson());
    }

    public void setModelPermissions(List<UserModelPermissionBean> modelPermissions) {
        // Kept by reference in memory only and reset by clearAllStore.
        this.modelPermissions = modelPermissions;
    }

    public void setWorkPlatforms(List<WorkPlatformBean> workPlatforms) {
        this.workPlatforms = workPlatforms;
    }

    public void setLoggedIn(boolean isLogin) {
        // Changes only the stored flag; in-memory state is left as it is.
        PrefsHelper.putBoolean(PrefsHelper.IS_LOGIN, isLogin);
    }

    public void addUserRoles(int... roles) {
        if (loginInfo == null) {
            loginInfo = new UserLoginBaseInfoBean();
        }
        String rolesStr = loginInfo.userRoles;
        // Each role is appended with a leading comma, so "2" plus roles 1 and 5 gives "2,1,5".
        // Roles are not checked for duplicates, so adding one already held appends it again.
        for (int index = 0; index < roles.length; index++) {
            rolesStr += "," + roles[index];
        }
        loginInfo.userRoles = rolesStr;
        PrefsHelper.putString(PrefsHelper.LOGIN_USER_BASE_INFO, loginInfo.toJson());
    }

    public ClinicBaseInfoBean getClinicInfo() {
        if (clinicInfo == null) {
            clinicInfo = new ClinicBaseInfoBean();
        }
        return clinicInfo;
    }

    public void setAccessToken(String accessToken) {
        // Held in memory only. resetInMemory, clearLoginStore, clearAllStore and logout leave it
        // unchanged.
        this.accessToken = accessToken;
    }

    public DoctorBaseInfoBean getDoctorInfo() {
        if (doctorInfo == null) {
            doctorInfo = new DoctorBaseInfoBean();
        }
        return doctorInfo;
    }

    public ClinicUserBean getClinicUser() {
        if (clinicUser == null) {
            clinicUser = new ClinicUserBean();
        }
        return clinicUser;
    }

    public InnerStaffInfoBean getInnerStaffInfo() {
        if (innerStaffInfo == null) {
            innerStaffInfo = new InnerStaffInfoBean();
        }
        return innerStaffInfo;
    }

    public ChainClinicInfoBean getChainClinicInfo() {
        if (chainClinicInfo == null) {
            chainClinicInfo = new ChainClinicInfoBean();
        }
        return chainClinicInfo;
    }

    public UserLoginBaseInfoBean getLoginInfo() {
        if (loginInfo == null) {
            loginInfo = new UserLoginBaseInfoBean();
        }
        return loginInfo;
    }

    public String getImageRootUrl() {
        // loadLoginInfo copies imageRoot as is, so a null value is turned into "" here.
        if (imageRootUrl == null) {
            imageRootUrl = "";
        }
        return imageRootUrl;
    }

    public boolean isVisitor() {
        if (loginInfo == null) {
            loginInfo = new UserLoginBaseInfoBean();
        }
        return loginInfo.isVisitorUser;
    }

    public boolean isLoggedIn() {
        // Reads the persisted flag rather than memory, so it stays true across restarts until
        // logout or setLoggedIn(false).
        return PrefsHelper.getBoolean(PrefsHelper.IS_LOGIN);
    }

    // ═══════════════════════════════════════════
    // Lifecycle
    // ═══════════════════════════════════════════

    /**
     * Restores the session from PrefsHelper
     */
    public void restoreSession() {
        // Memory is reset first, so data from an earlier user never mixes with restored values.
        // When IS_LOGIN is false the session stays empty.
        resetInMemory();
        if (isLoggedIn()) {
            loadLoginInfo();
            loadUserInfo();
        }
    }

    /**
     * Clears the stored login and user state
     */
    public void logout() {
        // Removes the login bean, type and profile keys and resets the matching memory, then drops
        // the login flag.
        clearLoginStore();
        clearAllStore();
        PrefsHelper.putBoolean(PrefsHelper.IS_LOGIN, false);
    }

    // ═══════════════════════════════════════════
    // Internal
    // ═══════════════════════════════════════════

    public void resetInMemory() {
        // Preferences are untouched, and modelPermissions, workPlatforms and the access token keep
        // their values.
        userType = -1;
        doctorInfo = new DoctorBaseInfoBean();
        clinicInfo = new ClinicBaseInfoBean();
        clinicUser = new ClinicUserBean();
        innerStaffInfo = new InnerStaffInfoBean();
        chainClinicInfo = new ChainClinicInfoBean();
        loginInfo = new UserLoginBaseInfoBean();
        imageRootUrl = "";
    }

    public void clearLoginStore() {
        // Removes only the login bean key; the role, profile and IS_LOGIN keys stay.
        PrefsHelper.remove(PrefsHelper.LOGIN_USER_BASE_INFO);
        loginInfo = new UserLoginBaseInfoBean();
        imageRootUrl = "";
    }

    public void loadLoginInfo() {
        String loginJson = PrefsHelper.getString(PrefsHelper.LOGIN_USER_BASE_INFO);
        // When fromJson returns null, loginInfo stays null until a getter replaces it, and
        // imageRootUrl keeps its previous value.
        loginInfo = UserLoginBaseInfoBean.fromJson(loginJson);
        if (loginInfo != null) {
            imageRootUrl = loginInfo.imageRoot;
        }
    }

    public void clearAllStore() {
        // Removes the type and profile keys but not the login bean or IS_LOGIN flag; logout clears
        // those separately.
        PrefsHelper.remove(PrefsHelper.ROLE_ID);
        PrefsHelper.remove(PrefsHelper.USER_INFO_JSON);
        doctorInfo = new DoctorBaseInfoBean();
        clinicInfo = new ClinicBaseInfoBean();
        clinicUser = new ClinicUserBean();
        innerStaffInfo = new InnerStaffInfoBean();
        chainClinicInfo = new ChainClinicInfoBean();
        userType = -1;
        modelPermissions = new ArrayList<>();
        workPlatforms = new ArrayList<>();
    }

    public void loadUserInfo() {
        // The stored type decides which bean the shared JSON is parsed as. It must match the
        // profile setter called last.
        int userType = PrefsHelper.getInt(PrefsHelper.ROLE_ID);
        String userInfoJson = PrefsHelper.getString(PrefsHelper.USER_INFO_JSON);

        if (userType == 2) {
            doctorInfo = DoctorBaseInfoBean.fromJson(userInfoJson);
            if (doctorInfo == null) {
                doctorInfo = new DoctorBaseInfoBean();
            }
        } else if (userType == 3) {
            // For a clinic, both beans come from the wrapped Result written by setClinicInfo or
            // setClinicInfoAndUser. A missing part falls back to an empty bean; if the whole
            // Result fails to parse, the current beans are kept, and after restoreSession those
            // are already empty.
            ClinicBaseInfoResponse.Result result = ClinicBaseInfoResponse.Result.fromJson(userInfoJson);
            if (result != null) {
                clinicInfo = result.clinicInfo;
                clinicUser = result.clinicUser;
            }
            if (clinicInfo == null) {
                clinicInfo = new ClinicBaseInfoBean();
            }
            if (clinicUser == null) {
                clinicUser = new ClinicUserBean();
            }
        } else if (userType == 4) {
            innerStaffInfo = InnerStaffInfoBean.fromJson(userInfoJson);
            if (innerStaffInfo == null) {
                innerStaffInfo = new InnerStaffInfoBean();
            }
        } else if (userType == 5) {
            chainClinicInfo = ChainClinicInfoBean.fromJson(userInfoJson);
            if (chainClinicInfo == null) {
                chainClinicInfo = new ChainClinicInfoBean();
            }
        } else if (userType == 1) {
            // A super user has no stored profile, so only the type is restored.
            this.userType = 1;
            return;
        } else {
            // Unknown stored type: keep the current user type
            return;
        }

        // Reached only for types 2 to 5, after their profile has been loaded.
        this.userType = userType;
    }
}
