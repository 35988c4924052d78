INSERT INTO "people" VALUE {'id': 'f1', 'group': 'file'};
INSERT INTO "people" VALUE {'id': 'f2', 'group': 'file'};
