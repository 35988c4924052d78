// Fills each macro container with the folder listing from the plug-in's REST API.
(function () {
    function listing(macro, path) {
        var d = macro.dataset;
        var base = (window.contextPath || "") + "/rest/amazon-s3/1.0/buckets/" + d.bucketId + "/content";
        var query = "?path=" + encodeURIComponent(path) + "&orderBy=" + d.orderField + "&orderType=" + d.orderType
            + "&versions=" + d.versions + "&targetId=" + d.targetId;
        fetch(base + query, {credentials: "same-origin"}).then(function (r) { return r.json(); }).then(function (content) {
            var list = document.createElement("ul");
            if (path) {
                list.appendChild(item("..", function () { listing(macro, path.replace(/[^\/]*\/$/, "")); }));
            }
            (content.folders || []).forEach(function (folder) {
                list.appendChild(item(folder.name + "/", function () { listing(macro, folder.id); }));
            });
            (content.files || []).forEach(function (file) {
                var link = document.createElement("a");
                link.href = base.replace(/content$/, "content/download") + "?path=" + encodeURIComponent(file.id) + "&targetId=" + d.targetId;
                link.textContent = file.name + " (" + file.niceSize + ")";
                var li = document.createElement("li");
                li.appendChild(link);
                list.appendChild(li);
            });
            var target = macro.querySelector(".amazon-s3-content");
            target.textContent = content.message || "";
            target.appendChild(list);
        });
    }

    function item(text, onClick) {
        var li = document.createElement("li");
        var link = document.createElement("a");
        link.href = "#";
        link.textContent = text;
        link.onclick = function (e) { e.preventDefault(); onClick(); };
        li.appendChild(link);
        return li;
    }

    document.addEventListener("DOMContentLoaded", function () {
        document.querySelectorAll(".amazon-s3-macro[data-bucket-id]").forEach(function (macro) {
            listing(macro, macro.dataset.path);
        });
    });
})();
