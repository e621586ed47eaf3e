#!/usr/bin/env bash
# Creates database rfc3 (drops it first) and loads schema.sql, then seed.sql.
# Env: DB_HOST (127.0.0.1), DB_PORT (3306), DB_USER (root), DB_PASS (empty), DB_NAME (rfc3)
set -euo pipefail
cd "$(dirname "$0")"
DB_NAME=${DB_NAME:-rfc3}
ARGS=(-h"${DB_HOST:-127.0.0.1}" -P"${DB_PORT:-3306}" -u"${DB_USER:-root}" --default-character-set=utf8mb4)
if [ -n "${DB_PASS:-}" ]; then ARGS+=(-p"$DB_PASS"); fi
mariadb "${ARGS[@]}" -e "DROP DATABASE IF EXISTS \`$DB_NAME\`; CREATE DATABASE \`$DB_NAME\` CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;"
mariadb "${ARGS[@]}" "$DB_NAME" < schema.sql
mariadb "${ARGS[@]}" "$DB_NAME" < seed.sql
echo "database $DB_NAME created on ${DB_HOST:-127.0.0.1}:${DB_PORT:-3306}"
