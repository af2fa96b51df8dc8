// Called by PrivacyActivity once a policy page has loaded: puts the names into the text.
function setCompany(name) {
    var s = document.getElementsByClassName('company');
    for (var i = 0; i < s.length; i++) s[i].textContent = name;
}
function textModify(appName) {
    var s = document.getElementsByClassName('appname');
    for (var i = 0; i < s.length; i++) s[i].textContent = appName;
}
